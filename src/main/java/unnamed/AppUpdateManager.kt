/*
 * Runs an in-app APK update as a state machine, moving the stage through checking, download,
 * install permission and install, and pushing a snapshot map from state() to one Flutter event
 * sink after every change. Method-channel calls are launched in a main-thread scope and dispatched
 * to check, download, install, open or postpone. Each of these returns early unless the stage and
 * the downloaded file allow it. Steps report failures through runStep, which turns exceptions into
 * the FAILED stage with a reason key. Nothing works unless enabled is true, which also gates the
 * installed version and the settings launcher.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lanrario.onexray.MainActivity
import net.lanrario.onexray.vrubi.VrubiUpdateNotificationReceiver

/**
 * Drives the in-app update flow: checking for a release, downloading the APK,
 * requesting the install permission, installing, and publishing the current state
 * over the updates-state channel.
 */
class AppUpdateManager(
    private val activity: MainActivity,
    messenger: BinaryMessenger,
) {

    /**
     * Main.immediate keeps every state field on the main thread, and SupervisorJob stops one
     * failed call from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    val updatesChannel = MethodChannel(messenger, "com.vrubivpn.android/updates")
    val updatesStateChannel = EventChannel(messenger, "com.vrubivpn.android/updates-state")
    internal val apkUpdater = ApkUpdater(activity.applicationContext)
    private val installer = PackageInstallController(activity)
    /**
     * True only when the running package matches and its manifest requests
     * REQUEST_INSTALL_PACKAGES; any exception while reading package info yields false.
     */
    val enabled = runCatching {
        activity.applicationContext.packageName == "com.vrubivpn.android" &&
            apkUpdater.getInstalledPackageInfo(PackageManager.GET_PERMISSIONS).let { info ->
                (info.requestedPermissions ?: emptyArray()).indexOf(Manifest.permission.REQUEST_INSTALL_PACKAGES) >= 0
            }
    }.getOrDefault(false)
    private val installedVersion = if (enabled)
        runCatching { apkUpdater.getInstalledPackageInfo(0).versionName }.getOrNull() else null
    /**
     * Lazy, so the preferences file is opened only when state() reports a release or postpone()
     * runs.
     */
    private val prefs = lazy {
        activity.applicationContext.getSharedPreferences("home_refresh", Context.MODE_PRIVATE)
    }
    /**
     * Its result callback completes the deferred that open() awaits, whatever the result code;
     * when disabled it is null and open() does nothing.
     */
    val permissionRequest = if (enabled) {
        activity.activityResultRegistry.register(
            "vrubi-update-permission",
            ActivityResultContracts.StartActivityForResult(),
        ) { settingsJob?.complete(Unit) }
    } else null

    internal var stage = AppUpdateStage.IDLE
    internal var availableRelease: AppUpdateRelease? = null
    private var downloadedFile: File? = null
    /**
     * Download progress as reported by apkUpdater, reset to 0 at each download start.
     */
    private var percent = 0
    internal var failure: String? = null
    internal var download: Deferred<File>? = null
    private var settingsJob: CompletableDeferred<Unit>? = null
    /**
     * Bumped by every notifyStateChanged so listeners can order snapshots.
     */
    private var revision = 0L
    /**
     * Measured on the elapsedRealtime clock; 0 lets the first check through.
     */
    internal var nextCheckAllowedAt = 0L

    var stateListener: EventChannel.EventSink? = null

    init {
        VrubiUpdateNotificationReceiver.appStarted = true
        activity.getSystemService(NotificationManager::class.java)
            ?.cancel("vrubi-app-updated", 1)
        // Only one sink is kept: a new listener replaces the old one and cancel clears it, so
        // snapshots sent while no listener is attached are dropped.
        updatesStateChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) { stateListener = events }
            override fun onCancel(arguments: Any?) { stateListener = null }
        })
        // Each call runs as CoroutineTask kind 5 in the manager's scope.
        updatesChannel.setMethodCallHandler { call, result ->
            scope.launch(block = CoroutineTask(this, call, result, null, 5.toByte()) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun state(): Map<String, Any?> = mapOf(
        "enabled" to enabled,
        "revision" to revision,
        "installedVersion" to installedVersion,
        "release" to availableRelease?.let {
            mapOf("versionName" to it.versionName, "sizeBytes" to it.size, "notes" to it.notes)
        },
        "stage" to stage.name.lowercase(),
        "hasDownload" to (downloadedFile != null),
        "percent" to percent,
        "failure" to failure,
        "postponed" to (availableRelease?.let {
            // Postponed only while the deadline lies between 1 ms and one day ahead and the stored
            // code matches this release; a deadline one hour ahead gives 3,600,000, inside the
            // range, while a passed deadline gives zero or less.
            prefs.value.getLong("postponedUntil", 0) - System.currentTimeMillis() in 1..86_400_000 &&
                prefs.value.getLong("postponedVersion", 0) == it.versionCode
        } == true),
    )

    /**
     * IDLE, AVAILABLE, READY, PERMISSION and FAILED are not busy, so a new step may start from
     * them.
     */
    val busy get() = stage == AppUpdateStage.CHECKING || stage == AppUpdateStage.DOWNLOADING ||
        stage == AppUpdateStage.SETTINGS || stage == AppUpdateStage.INSTALLING

    suspend fun check(force: Boolean) {
        // Once an APK is downloaded, no new check runs from here.
        if (busy || downloadedFile != null) return
        val now = SystemClock.elapsedRealtime()
        val tooSoon = now < nextCheckAllowedAt
        // force skips only the back-off, never the busy guard.
        if (!force && tooSoon) return
        stage = AppUpdateStage.CHECKING
        failure = null
        notifyStateChanged()
        runStep("check", UpdateCheckStep(this))
        // After a failed check, unforced checks wait 60 s; a failure at elapsed time 500,000
        // blocks them until 560,000.
        if (stage == AppUpdateStage.FAILED) nextCheckAllowedAt = SystemClock.elapsedRealtime() + 60_000
    }

    suspend fun download() {
        val release = availableRelease ?: return
        if (busy || downloadedFile != null) return
        percent = 0
        stage = AppUpdateStage.DOWNLOADING
        failure = null
        notifyStateChanged()
        // With a lazy start the job only runs once await is reached, after it is stored in
        // download where other code can cancel it; progress hops to Main so percent is written on
        // the main thread.
        val downloadJob = scope.async(start = CoroutineStart.LAZY) {
            apkUpdater.download(release) { withContext(Dispatchers.Main) { percent = it; notifyStateChanged() } }
        }
        download = downloadJob
        try { downloadedFile = downloadJob.await(); stage = AppUpdateStage.READY; failure = null; notifyStateChanged() }
        catch (e: TimeoutCancellationException) { stage = AppUpdateStage.FAILED; failure = "download"; notifyStateChanged() }
        // Only the download itself was cancelled: the caller stays active and the release is offered again.
        catch (e: CancellationException) { coroutineContext.ensureActive(); stage = AppUpdateStage.AVAILABLE; failure = null; notifyStateChanged() }
        catch (e: Exception) { stage = AppUpdateStage.FAILED; failure = (e as? ErrorMessageException)?.reason ?: "download"; notifyStateChanged() }
        finally { download = null }
    }

    suspend fun install() {
        val release = availableRelease ?: return
        val apk = downloadedFile ?: return
        if (busy || !installer.isActivityResumed()) return
        // Without the install permission the flow stops at PERMISSION until open() sends the user
        // to settings.
        if (!activity.packageManager.canRequestPackageInstalls()) {
            stage = AppUpdateStage.PERMISSION
            failure = null
            notifyStateChanged()
            return
        }
        stage = AppUpdateStage.INSTALLING
        failure = null
        notifyStateChanged()
        // An install that ends without success (e.g. the user backed out) offers it again.
        runStep("install") { if (!installer.installApk(apk)) { stage = AppUpdateStage.READY; notifyStateChanged() } }
    }

    suspend fun open() {
        val launcher = permissionRequest ?: return
        if (stage != AppUpdateStage.PERMISSION || !installer.isActivityResumed()) return
        stage = AppUpdateStage.SETTINGS
        failure = null
        notifyStateChanged()
        // Completed by the permissionRequest callback when the settings screen returns.
        val current = CompletableDeferred<Unit>()
        settingsJob = current
        try {
            runStep("permission") {
                launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${activity.packageName}")))
                current.await()
                // Back from the settings, install checks the permission again.
                stage = AppUpdateStage.READY
                notifyStateChanged()
            }
        } finally { settingsJob = null }
    }

    fun postpone() {
        val release = availableRelease ?: return
        // Stores the release code with a one-day deadline; the stage is unchanged and only the
        // postponed flag in the next snapshot differs.
        prefs.value.edit()
            .putLong("postponedVersion", release.versionCode)
            .putLong("postponedUntil", System.currentTimeMillis() + 86_400_000)
            .apply()
        notifyStateChanged()
    }

    /** Runs one update step; a failure moves to FAILED with the exception's reason or [failureKey]. */
    suspend fun runStep(failureKey: String, operation: suspend () -> Unit) {
        try {
            operation()
        } catch (e: TimeoutCancellationException) {
            stage = AppUpdateStage.FAILED
            failure = failureKey
            notifyStateChanged()
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller is never reported as a FAILED step.
            throw e
        } catch (e: Exception) {
            stage = AppUpdateStage.FAILED
            failure = (e as? ErrorMessageException)?.reason ?: failureKey
            notifyStateChanged()
        }
    }

    fun notifyStateChanged() {
        // Incremented even with no listener, so the next subscriber sees a revision that counts
        // all changes.
        revision++
        stateListener?.success(state())
    }
}
