// Stand-in for the home_widget Flutter plugin's entry (no registry serves it): its "home_widget"
// channel's widget update and widget preview refresh, for the widget receiver Dart names.
package es.antonborri.home_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.WidgetPreviewManager

class HomeWidgetPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        MethodChannel(binding.binaryMessenger, "home_widget").setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            // Asks the widget's provider to redraw all its widgets, as the system's update does.
            "updateWidget" -> {
                val widgetClass = widgetClass(call, result, "-3") ?: return
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetClass))
                context.sendBroadcast(
                    Intent(context, widgetClass).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
                )
                result.success(true)
            }
            // Publishes the widget's generated preview (API 35 and up); false when none was taken.
            "updateWidgetPreview" -> {
                val widgetClass = widgetClass(call, result, "-8") ?: return
                CoroutineScope(Dispatchers.Default).launch {
                    val updated = runCatching { WidgetPreviewManager.refreshPreview(context, widgetClass) }
                    withContext(Dispatchers.Main) {
                        updated.fold(
                            { result.success(it) },
                            { result.error("-8", "Failed to update the preview of ${widgetClass.name}: ${it.message}", null) },
                        )
                    }
                }
            }
            else -> result.notImplemented()
        }
    }

    /** The class Dart names: "qualifiedAndroidName", else "android" or "name" in the app's package. */
    private fun widgetClass(call: MethodCall, result: MethodChannel.Result, errorCode: String): Class<*>? {
        val name = call.argument<String>("qualifiedAndroidName")
            ?: (call.argument<String>("android") ?: call.argument<String>("name"))?.let { "${context.packageName}.$it" }
        if (name == null) {
            result.error(errorCode, "InvalidArguments ${call.method} must be called with 'qualifiedAndroidName', 'android' or 'name'", null)
            return null
        }
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            result.error(errorCode, "No Widget found with Name $name", null)
            null
        }
    }
}
