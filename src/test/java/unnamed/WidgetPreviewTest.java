/*
 * Tests WidgetPreviewManager.refreshPreview both through the home_widget channel on AppHost and
 * directly from a coroutine. A successful refresh publishes a generated preview to
 * AppWidgetManager and removes the receiver's entry from the "HomeWidgetPreviews" preferences. A
 * non-widget class or an SDK level below 35 answers false and leaves the entry in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.lanrario.onexray.AppHost;
import net.lanrario.onexray.widget.VrubiStatusWidgetReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home_widget plugin asks for a widget's generated preview (API 35 and up). */
@RunWith(RobolectricTestRunner.class)
public class WidgetPreviewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Entries are keyed by the receiver's class name.
     */
    private final SharedPreferences previews = context.getSharedPreferences("HomeWidgetPreviews", Context.MODE_PRIVATE);
    private final String name = VrubiStatusWidgetReceiver.class.getName();

    /** As the plugin calls it: from a coroutine, with the class it resolved. */
    static boolean refresh(Context context, Class<?> widgetClass) throws InterruptedException {
        // refreshPreview suspends, so from Java it runs under runBlocking with the continuation
        // passed straight through.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> WidgetPreviewManager.INSTANCE.refreshPreview(context, widgetClass, continuation));
    }

    @Test
    public void dartsRefreshPublishesThePreviewAndDropsTheStoredEntry() {
        // commit writes synchronously, so the entry is in place before the refresh looks for it.
        previews.edit().putString(name, "stored").commit();
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        try {
            assertEquals(true, host.call("home_widget", "updateWidgetPreview", Map.of("qualifiedAndroidName", name)));
        } finally {
            host.close();
        }
        // Home screen, keyguard and search box (7) at once.
        assertNotNull(AppWidgetManager.getInstance(context).getWidgetPreview(new ComponentName(context, VrubiStatusWidgetReceiver.class), null, 7));
        // The stored entry is dropped once the preview is published.
        assertFalse(previews.contains(name));
    }

    @Test
    public void belowApi35OrForANonWidgetClassItAnswersFalse() throws Exception {
        previews.edit().putString(name, "stored").commit();
        // String is not a widget receiver, so the refresh answers false.
        assertFalse(refresh(context, String.class));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            assertFalse(refresh(context, VrubiStatusWidgetReceiver.class));
        } finally {
            // Set back to 35 even if the call throws, so later checks do not run at 34.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Neither false answer removed the stored entry.
        assertTrue(previews.contains(name));
    }
}
