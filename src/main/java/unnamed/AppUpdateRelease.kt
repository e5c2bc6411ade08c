package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The release the update server offers (android/latest.json), as AppUpdateReleaseParser validates it:
 * manifest format [version] 1, this app's package, and the APK at [downloadUrl] with its size and
 * lowercase SHA-256.
 */
@Serializable
class AppUpdateRelease(
    @JvmField val version: Int,
    @JvmField val packageName: String,
    @JvmField val versionCode: Long,
    @JvmField val versionName: String,
    @JvmField val minSdkVersion: Int,
    @JvmField val size: Long,
    @JvmField val sha256: String,
    @JvmField val downloadUrl: String,
    @JvmField val notes: String? = null,
) {
    companion object {
        @JvmField val JSON: Json = Json
        @JvmField val SHA256_PATTERN = Regex("[0-9a-f]{64}")
        @JvmField val VERSION_NAME_PATTERN = Regex("[0-9A-Za-z][0-9A-Za-z._+-]{0,63}")
        @JvmField val PATH_PATTERN = Regex("(/[0-9A-Za-z._~-]+)+")

        /** The release, when the manifest is valid and newer than [currentCode] for this [sdk]. */
        fun parse(currentCode: Long, text: String, sdk: Int): AppUpdateRelease? = AppUpdateReleaseParser.parse(currentCode, text, sdk)
    }
}

enum class AppUpdateStage { IDLE, AVAILABLE, CHECKING, DOWNLOADING, READY, FAILED, PERMISSION, SETTINGS, INSTALLING }
