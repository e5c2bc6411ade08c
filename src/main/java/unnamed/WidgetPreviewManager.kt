package unnamed

import android.content.Context
import android.os.Build
import java.lang.reflect.InvocationTargetException

object WidgetPreviewManager {
    val previewLock = Mutex()

    suspend fun refreshPreview(
        context: Context,
        widgetClass: Class<*>,
    ): Boolean {
        // Only Android 15 (API 35) and above are handled. Older versions return false without
        // touching preferences.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false
        if (!ContextKey::class.java.isAssignableFrom(widgetClass)) return false

        // Fails early when the widget class cannot be instantiated.
        widgetClass.getDeclaredConstructor().newInstance()
        // The mutex serialises removals so concurrent refreshes do not interleave. The finally
        // block releases it even when removal throws.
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
        val widgetType = ClassRefs.of(widgetClass)
        val executionContext = ExecutionContext(context)
        // A one-element set holding 7 is built here and never used.
        val ints = IntArrays.DEFAULT
        val set = IntHashSet(1)
        val slot = set.findInsertIndex(7)
        set.elements[slot] = 7
        // A nonzero result returns false and keeps the stored preview entry.
        if ((executionContext.run(widgetType) as Number).toInt() != 0) {
            return false
        }
        return removeLegacyPreview(context, widgetClass.name)
    }

    private fun removeLegacyPreview(
        context: Context,
        className: String,
    ): Boolean {
        val previewFile = context.getSharedPreferences("HomeWidgetPreviews", Context.MODE_PRIVATE)
        val dataKey = className
        val sharedPreferencesEditor = previewFile.edit()
        sharedPreferencesEditor.remove(dataKey)
        // apply() writes asynchronously, so true means the removal was queued, not that it was
        // persisted.
        sharedPreferencesEditor.apply()
        return true
    }
}
