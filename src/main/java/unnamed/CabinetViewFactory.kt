package unnamed

import android.content.Context
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * The platform view "com.vrubivpn.android/cabinet": each view the Dart side creates opens the
 * section its params name ({section}; none opens the shell page). MainActivity's teardown clears
 * active and disposes the last view.
 */
class CabinetViewFactory(private val helper: TelegramGoogleAuthHelper) : PlatformViewFactory() {
    var active = true
    var view: PlatformView? = null

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        check(active)
        return helper.sessionController.openSection(helper.activity, args).also { view = it }
    }
}
