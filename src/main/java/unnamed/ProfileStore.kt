package unnamed

import android.content.Context
import android.util.AtomicFile
import java.io.File
import java.io.FileNotFoundException

/** The kept launch request: the bytes the VPN service runs, in the app's files. */
object ProfileStore {
    private fun file(context: Context) = AtomicFile(File(context.filesDir, "vrubi-profile.json"))

    /** AtomicFile keeps the previous request if this write fails partway. */
    @JvmStatic
    @Synchronized
    fun save(context: Context, profile: ByteArray) {
        val file = file(context)
        val stream = file.startWrite()
        try {
            stream.write(profile)
            file.finishWrite(stream)
        } catch (e: Exception) {
            file.failWrite(stream)
            throw e
        }
    }

    /** The kept request, or null when none was kept. */
    @JvmStatic
    @Synchronized
    fun load(context: Context): ByteArray? =
        try {
            file(context).readFully()
        } catch (e: FileNotFoundException) {
            null
        }
}
