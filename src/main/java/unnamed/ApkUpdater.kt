/*
 * Downloads an app update's APK into a cache subdirectory and decides whether the file can be
 * used. download runs on the IO dispatcher and first tries a file already on disk. If
 * verifyDownloadedFile rejects that file, download calls downloadApk and then verifies again. A
 * file that fails the second check is deleted. Verification checks the exact size, compares the
 * SHA-256 hex with the release, and finally runs isArchiveCompatible, which compares the archive
 * with both the release and the installed app.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class ApkUpdater(val context: Context) {
    val packageManager = context.packageManager
    /**
     * Lives under the app's cache directory; download calls mkdirs before each fresh download in
     * case the directory is gone.
     */
    val updatesDir = File(context.cacheDir, "vrubi-updates")

    fun getApkFile(release: AppUpdateRelease): File {
        // There is one file per version code, so a verified file from an earlier attempt at the
        // same release is found again. For example, versionCode 42 gives release-42.apk.
        return File(updatesDir, "release-" + release.versionCode + ".apk")
    }

    /**
     * Streams the response body into file while hashing it, and returns the lowercase hex SHA-256.
     * Throws ErrorMessageException if the answer is not 200, if a declared length differs from
     * release.size, or if the byte count does not match. The finally block disconnects on every
     * path.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class, ErrorMessageException::class)
    suspend fun downloadApk(release: AppUpdateRelease, file: File, progress: suspend (Int) -> Unit): String {
        val connection = openHttpsConnection(release.downloadUrl)
        try {
            if (connection.responseCode != 200) {
                throw ErrorMessageException("download")
            }

            // contentLengthLong is -1 when no length is declared, so only a declared length is
            // compared here.
            if (connection.contentLengthLong >= 0L && connection.contentLengthLong != release.size) {
                throw ErrorMessageException("verification")
            }

            val messageDigest = MessageDigest.getInstance("SHA-256")
            var read = 0L
            var percent = -1

            connection.inputStream.use { input ->
                BufferedOutputStream(FileOutputStream(file), 8192).use { output ->

                    val buffer = ByteArray(64 * 1024)

                    while (true) {
                        // Checked before each read, so a cancelled caller stops the transfer
                        // between chunks.
                        coroutineContext.ensureActive()
                        val count = input.read(buffer)
                        if (count == -1) break

                        read += count
                        // Rejects a stream that runs past the expected size. This also keeps
                        // percent at 100 or below. With a size of 0, the first byte throws here,
                        // before the division.
                        if (read > release.size) {
                            throw ErrorMessageException("verification")
                        }

                        messageDigest.update(buffer, 0, count)
                        output.write(buffer, 0, count)

                        // The percent is reported only when it changes. With a size of 1,000,000,
                        // reads ending at 65,536 and 131,072 bytes report 6 and then 13.
                        val newPercent = ((read * 100) / release.size).toInt()
                        if (newPercent != percent) {
                            percent = newPercent
                            progress(newPercent)
                        }
                    }
                }
            }

            // A stream that ends early leaves read below release.size and is reported as a
            // download error.
            if (read != release.size) {
                throw ErrorMessageException("download")
            }

            return messageDigest.digest().joinToString("") { "%02x".format(it) }

        } finally {
            connection.disconnect()
        }
    }

    /**
     * The release's APK, verified: one kept from an earlier download is used again, else it is
     * downloaded; a download that fails verification is deleted.
     */
    suspend fun download(release: AppUpdateRelease, progress: suspend (Int) -> Unit): File = withContext(Dispatchers.IO) {
        val file = getApkFile(release)
        if (!verifyDownloadedFile(file, release, this)) {
            updatesDir.mkdirs()
            downloadApk(release, file, progress)
            // Rechecks the new file with the full rules, because downloadApk compares only sizes,
            // not the hash or the archive contents.
            if (!verifyDownloadedFile(file, release, this)) {
                file.delete()
                throw ErrorMessageException("verification")
            }
        }
        file
    }

    @SuppressLint("PackageManagerGetSignatures", "NewApi")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getInstalledPackageInfo(flags: Int): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            packageManager.getPackageInfo(context.packageName, flags)
        }
    }

    /**
     * Cheap checks run first: a missing file or one of the wrong length is rejected without
     * reading it. The hash is compared as a string, so release.sha256 must be lowercase hex to
     * match. Because of the &&, the archive is parsed only after the hash matches.
     */
    fun verifyDownloadedFile(file: File, release: AppUpdateRelease, scope: CoroutineScope): Boolean {
        if (!file.isFile || file.length() != release.size) {
            return false
        }

        val messageDigest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                scope.ensureActive()
                val count = input.read(buffer)
                if (count == -1) break
                messageDigest.update(buffer, 0, count)
            }
        }

        return messageDigest.digest().joinToString("") { "%02x".format(it) } == release.sha256 &&
                isArchiveCompatible(file, release)
    }

    /**
     * Every condition must hold. The package name must match both the installed app and the
     * release. The version code must equal the release's and be strictly higher than the installed
     * one, so an installed 42 rejects release 42. The version name and minSdk must match, and the
     * minSdk must not exceed the device SDK. The app must not be debuggable or test-only. The
     * installed app's certificate set must be non-empty and equal the archive's.
     */
    @SuppressLint("PackageManagerGetSignatures", "NewApi")
    @Throws(PackageManager.NameNotFoundException::class)
    fun isArchiveCompatible(file: File, release: AppUpdateRelease): Boolean {
        val packageArchiveInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()))
        } else {
            packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
        }

        if (packageArchiveInfo == null) return false
        val applicationInfo = packageArchiveInfo.applicationInfo ?: return false

        val installedPackageInfo = getInstalledPackageInfo(PackageManager.GET_SIGNING_CERTIFICATES)
        val signingCertificates = getSigningCertificates(installedPackageInfo)

        return packageArchiveInfo.packageName == installedPackageInfo.packageName
                && packageArchiveInfo.packageName == release.packageName
                && packageArchiveInfo.longVersionCode == release.versionCode
                && packageArchiveInfo.longVersionCode > installedPackageInfo.longVersionCode
                && packageArchiveInfo.versionName == release.versionName
                && applicationInfo.minSdkVersion == release.minSdkVersion
                && applicationInfo.flags and (ApplicationInfo.FLAG_DEBUGGABLE or ApplicationInfo.FLAG_TEST_ONLY) == 0
                && release.minSdkVersion <= Build.VERSION.SDK_INT
                && signingCertificates.isNotEmpty()
                && signingCertificates == getSigningCertificates(packageArchiveInfo)
    }

    companion object {
        /**
         * Returns all content signers when there are several, and otherwise the last entry of the
         * certificate history. A missing signingInfo or an empty history gives an empty set, which
         * isArchiveCompatible rejects.
         */
        @JvmStatic
        @SuppressLint("PackageManagerGetSignatures", "NewApi")
        fun getSigningCertificates(packageInfo: PackageInfo): Set<Signature> {
            val signingInfo = packageInfo.signingInfo

            if (signingInfo != null) {
                if (signingInfo.hasMultipleSigners()) {
                    return (signingInfo.apkContentsSigners ?: emptyArray()).toSet()
                } else {
                    val signature = signingInfo.signingCertificateHistory?.lastOrNull()

                    val certificateSignatures = signature?.let { setOf(it) }
                    if (certificateSignatures != null) {
                        return certificateSignatures
                    }
                }
            }

            return emptySet()
        }

        /**
         * Redirects are not followed, so a 3xx answer reaches downloadApk as a non-200 code.
         * Identity encoding keeps the body's byte count equal to release.size. A non-HTTPS URL
         * fails the cast.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openHttpsConnection(url: String): HttpsURLConnection {
            return (URL(url).openConnection() as HttpsURLConnection).apply {
                instanceFollowRedirects = false
                connectTimeout = 10000
                readTimeout = 8000
                useCaches = false
                setRequestProperty("Accept-Encoding", "identity")
            }
        }
    }
}
