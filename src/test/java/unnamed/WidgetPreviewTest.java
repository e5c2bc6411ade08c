package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home_widget plugin asks for a widget's generated preview (API 35 and up). */
@RunWith(RobolectricTestRunner.class)
public class WidgetPreviewTest {
    /** A widget of the app, as the plugin names it by its receiver class. */
    public static class StatusWidgetReceiver extends GlanceAppWidgetReceiver {
        @Override
        public GlanceAppWidget getGlanceAppWidget() {
            return new GlanceAppWidget() {
                @Override
                public RemoteViews provideContent(Context context, int widgetCategory) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
                    views.setTextViewText(android.R.id.text1, "Connected");
                    return views;
                }
            };
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences previews = context.getSharedPreferences("HomeWidgetPreviews", Context.MODE_PRIVATE);
    private final String name = StatusWidgetReceiver.class.getName();

    /** As the plugin calls it: from a coroutine, with the class it resolved. */
    static boolean refresh(Context context, Class<?> widgetClass) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> WidgetPreviewManager.INSTANCE.refreshPreview(context, widgetClass, continuation));
    }

    @Test
    public void publishesThePreviewAndDropsTheStoredEntry() throws Exception {
        previews.edit().putString(name, "stored").commit();

        assertTrue(refresh(context, StatusWidgetReceiver.class));
        // Home screen, keyguard and search box (7) at once.
        assertNotNull(AppWidgetManager.getInstance(context).getWidgetPreview(new ComponentName(context, StatusWidgetReceiver.class), null, 7));
        assertFalse(previews.contains(name));
    }

    @Test
    public void belowApi35OrForANonWidgetClassItAnswersFalse() throws Exception {
        previews.edit().putString(name, "stored").commit();
        assertFalse(refresh(context, String.class));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            assertFalse(refresh(context, StatusWidgetReceiver.class));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertTrue(previews.contains(name));
    }
}
