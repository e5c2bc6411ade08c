package unnamed

import android.util.Log

/** The app's log, on Logcat under one tag. */
object Logger {
    private const val TAG = "Vrubi"

    fun initialize() {
        Log.i(TAG, "Log started")
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }
}
