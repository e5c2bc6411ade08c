// Stand-in for Glance's GlanceAppWidgetReceiver (glance-appwidget 1.2, not served): the app widget
// provider that names its widget and draws each of its widgets through it.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.RequestPayload
import unnamed.WidgetUpdateScheduler

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    /** Where Glance hands the update to WorkManager, its worker draws the widgets; else they are drawn here. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val scheduled = WidgetUpdateScheduler.schedulePeriodicUpdate(context) { builder ->
            val request = (builder as RequestPayload.Builder).setReceiver(javaClass.name)
            appWidgetIds.forEach { request.addAppWidgetId(it) }
        }
        if (scheduled) return
        val pending = goAsync()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                for (id in appWidgetIds) {
                    appWidgetManager.updateAppWidget(id, glanceAppWidget.provideContent(context, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN))
                }
            } finally {
                pending?.finish()
            }
        }
    }
}
