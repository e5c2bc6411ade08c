package net.lanrario.onexray.widget

import android.content.Context
import android.widget.RemoteViews
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.vrubivpn.android.R
import java.util.Locale
import unnamed.StatusProvider

/** The home-screen widget's receiver; the home_widget plugin names it when Dart updates the widget. */
class VrubiStatusWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = VrubiStatusWidget()
}

/** The home-screen widget: the tunnel's state as the VPN service reports it, in the tunnel-state events' words. */
class VrubiStatusWidget : GlanceAppWidget() {
    override suspend fun provideContent(context: Context, widgetCategory: Int): RemoteViews {
        val tunnel = StatusProvider(context.applicationContext) {}
        val state = try {
            tunnel.currentState()
        } finally {
            tunnel.clear()
        }
        return RemoteViews(context.packageName, R.layout.vrubi_widget).apply {
            setTextViewText(R.id.vrubi_widget_state, state.name.lowercase(Locale.ROOT))
        }
    }
}
