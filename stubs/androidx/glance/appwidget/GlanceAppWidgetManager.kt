// Stand-in for Glance's GlanceAppWidgetManager (glance-appwidget 1.2, not served), with the member
// the recovered code calls: it publishes a receiver's widget as its generated preview (API 35).
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import androidx.collection.IntSet
import androidx.collection.intSetOf
import kotlin.reflect.KClass

class GlanceAppWidgetManager(private val context: Context) {
    /** Sets the receiver's widget as the preview of each category; the system may refuse (rate limit). */
    suspend fun setWidgetPreviews(
        receiver: KClass<out GlanceAppWidgetReceiver>,
        widgetCategories: IntSet = intSetOf(AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN),
    ): Int {
        val widget = receiver.java.getDeclaredConstructor().newInstance().glanceAppWidget
        val provider = ComponentName(context, receiver.java)
        val manager = AppWidgetManager.getInstance(context)
        widgetCategories.forEach { category ->
            if (!manager.setWidgetPreview(provider, category, widget.provideContent(context, category))) {
                return SET_WIDGET_PREVIEWS_RESULT_RATE_LIMITED
            }
        }
        return SET_WIDGET_PREVIEWS_RESULT_SUCCESS
    }

    companion object {
        const val SET_WIDGET_PREVIEWS_RESULT_SUCCESS = 0
        const val SET_WIDGET_PREVIEWS_RESULT_RATE_LIMITED = 1
    }
}
