package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings

/** Plays a sound once: the one at the given URI, or the default notification sound. */
class AudioPlayer(private val context: Context) {
    fun play(sound: String?) {
        val player = MediaPlayer.create(context, sound?.let(Uri::parse) ?: Settings.System.DEFAULT_NOTIFICATION_URI) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
