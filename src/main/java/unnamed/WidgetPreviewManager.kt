/*
 * Publishes generated widget previews for a Glance widget receiver and then drops that receiver's
 * entry from the HomeWidgetPreviews preferences. refreshPreview checks the API level and the type,
 * then holds previewLock across removePreview so that concurrent refreshes reach the widget
 * manager one at a time.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.collection.MutableIntSet
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Mutex

object WidgetPreviewManager {
    val previewLock = Mutex()

    suspend fun refreshPreview(
        context: Context,
        widgetClass: Class<*>,
    ): Boolean {
        // Generated previews need API 35, so older devices and non-Glance classes get false
        // without any work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false
        if (!GlanceAppWidgetReceiver::class.java.isAssignableFrom(widgetClass)) return false

        // Fails early when the widget class cannot be instantiated.
        widgetClass.getDeclaredConstructor().newInstance()
        // unlock sits in finally so an exception from the manager cannot leave the mutex held.
        previewLock.lock()
        try {
            return removePreview(context, widgetClass)
        } finally {
            previewLock.unlock(null)
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    suspend fun removePreview(
        context: Context,
        widgetClass: Class<*>,
    ): Boolean {
        @Suppress("UNCHECKED_CAST")
        val widgetType = widgetClass.kotlin as KClass<out GlanceAppWidgetReceiver>
        val glanceManager = GlanceAppWidgetManager(context)
        // A one-element set holding 7: the preview is published for the home screen, keyguard and
        // search box categories at once.
        val categories = MutableIntSet(1)
        categories.add(7)
        // On any result other than success, the stored preference entry is kept and false is
        // returned.
        if (glanceManager.setWidgetPreviews(widgetType, categories) != GlanceAppWidgetManager.SET_WIDGET_PREVIEWS_RESULT_SUCCESS) {
            return false
        }
        return removeLegacyPreview(context, widgetClass.name)
    }

    private fun removeLegacyPreview(
        context: Context,
        className: String,
    ): Boolean {
        val previews = context.getSharedPreferences("HomeWidgetPreviews", Context.MODE_PRIVATE)
        val editor = previews.edit()
        editor.remove(className)
        editor.apply()
        // apply writes asynchronously, so true does not mean the removal is on disk yet.
        return true
    }
}
