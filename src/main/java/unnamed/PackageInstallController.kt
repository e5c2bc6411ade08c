/*
 * Installs an APK over this app's own package through the platform PackageInstaller, and only
 * while the hosting activity is in the foreground. installApk registers a private broadcast
 * receiver for this call, which feeds a channel. It then creates a session, streams the file into
 * it through writeApkToSession, commits it with a PendingIntent aimed at that receiver, and lets
 * awaitInstallStatus read results from the channel until a final status arrives. The resumed check
 * runs before starting and again before committing, so a backgrounded activity gets false rather
 * than a prompt.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import net.lanrario.onexray.MainActivity

class PackageInstallController(
    val activity: MainActivity,
) {
    /**
     * True only when the lifecycle is at least RESUMED and the activity is neither finishing nor
     * destroyed; installApk and awaitInstallStatus use it to decide whether to continue.
     */
    fun isActivityResumed(): Boolean {
        return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            !activity.isFinishing &&
            !activity.isDestroyed
    }

    /**
     * Copies the file into the session entry "base.apk" in 64 KiB chunks, declaring the whole file
     * length up front; checking for cancellation on each chunk lets a cancelled caller stop a
     * large copy midway.
     */
    suspend fun writeApkToSession(session: PackageInstaller.Session, file: File) {
        session.openWrite("base.apk", 0, file.length()).use { sessionStream ->
            file.inputStream().use { fileStream ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    currentCoroutineContext().ensureActive()
                    val read = fileStream.read(buffer)
                    if (read == -1) break
                    sessionStream.write(buffer, 0, read)
                }
            }
            // Flushes the written bytes to storage while the stream is still open, before it is
            // closed and the session committed.
            session.fsync(sessionStream)
        }
    }

    /**
     * Returns true only on success; returns false on abort, on a second user-action request, when
     * the activity is no longer resumed, or when the channel closes; throws ErrorMessageException
     * with "storage" for storage failures and "install" for other failures or a missing
     * confirmation intent.
     */
    suspend fun awaitInstallStatus(sessionId: Int, updates: ReceiveChannel<Intent>): Boolean {
        var confirmationLaunched = false
        for (intent in updates) {
            // Broadcasts for other sessions are skipped; an intent without a session id reads as
            // -1.
            if (intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1) != sessionId) continue
            when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // The confirmation screen is launched at most once, so a further
                    // pending-action status after launching is treated as a refusal.
                    if (!isActivityResumed() || confirmationLaunched) return false
                    val confirmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_INTENT) as? Intent
                    }
                    if (confirmIntent == null) {
                        throw ErrorMessageException("install")
                    }
                    activity.startActivity(confirmIntent)
                    confirmationLaunched = true
                }
                PackageInstaller.STATUS_SUCCESS -> return true
                // An aborted install is reported as a plain false rather than an error.
                PackageInstaller.STATUS_FAILURE_ABORTED -> return false
                PackageInstaller.STATUS_FAILURE_STORAGE -> {
                    throw ErrorMessageException("storage")
                }
                else -> {
                    throw ErrorMessageException("install")
                }
            }
        }
        // The channel was closed before a final status arrived
        return false
    }

    suspend fun installApk(file: File): Boolean {
        if (!isActivityResumed()) {
            return false
        }

        val packageInstaller = activity.packageManager.packageInstaller
        // The random UUID makes each call's action distinct, so results for another install do not
        // reach this receiver, and setPackage limits delivery to this app.
        val action = "${activity.packageName}.UPDATE_RESULT.${UUID.randomUUID()}"
        val updates = Channel<Intent>(Channel.BUFFERED)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // trySend does not suspend, so the receiver callback never blocks; null intents
                // are dropped.
                updates.trySend(intent ?: return)
            }
        }
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            Intent(action).setPackage(activity.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            },
        )
        // sessionId stays -1 until a session exists, and completed turns true only when
        // awaitInstallStatus returns true; finally reads both to decide whether to abandon.
        var sessionId = -1
        var receiverRegistered = false
        var completed = false
        return try {
            // Registered before the session is committed, so no result broadcast can arrive before
            // the receiver exists.
            ContextCompat.registerReceiver(
                activity,
                receiver,
                IntentFilter(action),
                null,
                null,
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            receiverRegistered = true
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL).apply {
                setAppPackageName(activity.packageName)
                setSize(file.length())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Requiring user action makes the installer ask for confirmation, which
                    // awaitInstallStatus handles as STATUS_PENDING_USER_ACTION.
                    setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_REQUIRED)
                }
            }
            withContext(Dispatchers.IO) {
                sessionId = packageInstaller.createSession(params)
                packageInstaller.openSession(sessionId).use { session ->
                    writeApkToSession(session, file)
                }
            }
            // Returning here leaves the written session uncommitted; finally abandons it because
            // completed is still false.
            if (!isActivityResumed()) {
                return false
            }
            withContext(Dispatchers.IO) {
                packageInstaller.openSession(sessionId).use { session ->
                    session.commit(pendingIntent.intentSender)
                }
            }
            // The 300000 ms limit also covers the time the user spends on the confirmation screen;
            // on expiry the timeout exception propagates and finally abandons the session.
            withTimeout(300_000L) {
                awaitInstallStatus(sessionId, updates)
            }.also { completed = it }
        } finally {
            if (receiverRegistered) {
                activity.unregisterReceiver(receiver)
            }
            // Cancelling the PendingIntent and the channel ends delivery for this call once the
            // receiver is gone.
            pendingIntent.cancel()
            updates.cancel()
            if (!completed && sessionId != -1) {
                // NonCancellable lets the abandon run even when the caller was cancelled or timed
                // out; SuspendTaskRunner kind 23 ignores a session the installer already dropped.
                withContext(NonCancellable + Dispatchers.IO, SuspendTaskRunner(packageInstaller, MutableInt().also { it.value = sessionId }, null, 23.toByte()) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

}
