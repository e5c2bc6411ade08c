package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences holder: the account and its state as the Dart side saved them, the
 * installation id, and the kept launch request. Reads and writes of these keys lock on it.
 */
class ServiceHandle(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val sharedPreferences: SharedPreferences =
        this.context.getSharedPreferences("vrubi-account", Context.MODE_PRIVATE)

    fun readValue(key: String): String? = sharedPreferences.getString(key, null)

    /** Writes synchronously; a failed commit throws. */
    fun putString(key: String, value: String) {
        check(sharedPreferences.edit().putString(key, value).commit())
    }

    /** Keeps the launch request that the VPN service runs. */
    fun saveProfile(profile: ByteArray) = ProfileStore.save(context, profile)
}
