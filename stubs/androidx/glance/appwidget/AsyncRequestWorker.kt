// Stand-in for Glance's AsyncRequestWorker (glance-appwidget 1.2, not served): WorkManager runs it
// with the widget request that WidgetUpdateScheduler wrote under "request" (protobuf: field 1 the
// receiver's class name, field 2 each widget id), and it draws those widgets on the main thread.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AsyncRequestWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    @Deprecated("Deprecated by CoroutineWorker, as in Glance")
    override val coroutineContext: CoroutineDispatcher = Dispatchers.Main

    override suspend fun doWork(): Result {
        // The keep-enabled request carries no input and has nothing to draw.
        val request = inputData.getByteArray("request") ?: return Result.success()
        var receiver: String? = null
        val ids = ArrayList<Int>()
        var at = 0
        fun varint(): Int {
            var value = 0
            var shift = 0
            while (true) {
                val b = request[at++].toInt()
                value = value or ((b and 0x7F) shl shift)
                if (b and 0x80 == 0) return value
                shift += 7
            }
        }
        while (at < request.size) {
            when (varint()) {
                (1 shl 3) or 2 -> {
                    val length = varint()
                    receiver = String(request, at, length, Charsets.UTF_8)
                    at += length
                }
                (2 shl 3) or 0 -> ids.add(varint())
                else -> return Result.failure()
            }
        }
        val widget = (Class.forName(receiver ?: return Result.failure()).getDeclaredConstructor()
            .newInstance() as GlanceAppWidgetReceiver).glanceAppWidget
        AppWidgetManager.getInstance(applicationContext).updateAppWidget(
            ids.toIntArray(),
            widget.provideContent(applicationContext, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN),
        )
        return Result.success()
    }
}
