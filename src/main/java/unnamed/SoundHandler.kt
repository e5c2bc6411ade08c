package unnamed

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** The sound channel: "play" plays a sound for the Dart side (CallbackAdapter's method-call kind). */
class SoundHandler(context: Context, messenger: BinaryMessenger) {
    val methodChannel = MethodChannel(messenger, "com.vrubivpn.android/sound")

    init {
        methodChannel.setMethodCallHandler(CallbackAdapter(AudioPlayer(context), 29.toByte()))
    }
}
