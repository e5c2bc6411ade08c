/*
 * Fetches the latest release description over HTTPS and parses it against the installed version
 * code and SDK level. It then prunes the updates directory so only that release's file, if any,
 * remains. A non-zero variant reruns the direct check on the IO dispatcher.
 */
package unnamed

import android.os.Build
import java.io.ByteArrayOutputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class UpdateCheckJob(
    private val apkUpdater: ApkUpdater,
    private val variant: Byte, // 0 = direct, 1 = background
) {
    /**
     * Any non-zero variant delegates to a fresh variant-0 job on Dispatchers.IO.
     */
    suspend operator fun invoke(): AppUpdateRelease? = when (variant) {
        0.toByte() -> check()
        else -> withContext(Dispatchers.IO) { UpdateCheckJob(apkUpdater, 0).check() }
    }

    private suspend fun check(): AppUpdateRelease? {
        val current = apkUpdater.getInstalledPackageInfo(0).longVersionCode
        val conn = ApkUpdater.openHttpsConnection("https://updates.example/android/latest.json")
        val offer = try {
            when (conn.responseCode) {
                200 -> {
                    val out = ByteArrayOutputStream()
                    conn.inputStream.use { stream ->
                        val buf = ByteArray(4096)
                        var total = 0
                        while (true) {
                            // Cancellation is checked between chunks, and require throws once the
                            // body passes 16384 bytes, before the overflowing chunk is written.
                            coroutineContext.ensureActive()
                            val count = stream.read(buf)
                            if (count == -1) break
                            total += count
                            require(total <= 16_384)
                            out.write(buf, 0, count)
                        }
                    }
                    AppUpdateRelease.parse(current, out.toString(Charsets.UTF_8.name()), Build.VERSION.SDK_INT)
                }

                // With no offer, keep is null and the cleanup below deletes every file.
                204, 404 -> null
                else -> throw ErrorMessageException("check")
            }
        } finally {
            // This runs even when reading throws, and in that case the cleanup is skipped.
            conn.disconnect()
        }
        // Delete every downloaded file except the one belonging to the current offer.
        val keep = offer?.let { apkUpdater.getApkFile(it).name }
        // listFiles returns null when the directory is missing, so nothing is deleted.
        apkUpdater.updatesDir.listFiles()?.forEach { file ->
            if (file.name != keep) {
                file.delete()
            }
        }
        return offer
    }
}
