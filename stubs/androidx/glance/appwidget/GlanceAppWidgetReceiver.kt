// Stand-in for Glance's GlanceAppWidgetReceiver (glance-appwidget 1.2, not served): the app widget
// provider that names its widget.
package androidx.glance.appwidget

import android.appwidget.AppWidgetProvider

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget
}
