// Stand-in for Glance's GlanceAppWidget (glance-appwidget 1.2, not served): where Glance composes
// the widget, the stand-in's widget draws itself as RemoteViews.
package androidx.glance.appwidget

import android.content.Context
import android.widget.RemoteViews

abstract class GlanceAppWidget {
    /** The widget as drawn for a host of widgetCategory (AppWidgetProviderInfo's category bits). */
    abstract suspend fun provideContent(context: Context, widgetCategory: Int): RemoteViews
}
