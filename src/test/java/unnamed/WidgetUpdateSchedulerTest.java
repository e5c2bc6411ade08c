package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;
import androidx.glance.appwidget.AsyncRequestWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** Glance hands a widget's update request to WorkManager where the code says so. */
@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateSchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The request as Glance's receiver builds it: its class and the widget to draw. */
    private static Function1<Object, Unit> update(int appWidgetId) {
        return builder -> {
            ((RequestPayload.Builder) builder).setReceiver(WidgetPreviewTest.StatusWidgetReceiver.class.getName()).addAppWidgetId(appWidgetId);
            return Unit.INSTANCE;
        };
    }

    @Test
    public void onVivoBelowApi35TheRequestRunsAndTheKeepEnabledWorkWaits() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        WorkManager workManager = WorkManager.getInstance(context);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(WidgetPreviewTest.StatusWidgetReceiver.class, android.R.layout.simple_list_item_1);

        assertFalse(WidgetUpdateScheduler.schedulePeriodicUpdate(context, update(id)));
        assertTrue(workManager.getWorkInfosByTag(AsyncRequestWorker.class.getName()).get().isEmpty());

        ShadowBuild.setManufacturer("vivo");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            assertTrue(WidgetUpdateScheduler.schedulePeriodicUpdate(context, update(id)));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // The worker read the request from its input and drew that widget.
        assertEquals("Connected", ((TextView) widgets.getViewFor(id).findViewById(android.R.id.text1)).getText().toString());
        List<WorkInfo> keepEnabled = workManager.getWorkInfosForUniqueWork("updateRequestWorkerKeepEnabled").get();
        assertEquals(1, keepEnabled.size());
        assertEquals(WorkInfo.State.ENQUEUED, keepEnabled.get(0).getState());
        assertTrue(keepEnabled.get(0).getConstraints().requiresCharging());
        assertEquals(TimeUnit.DAYS.toMillis(3650), keepEnabled.get(0).getInitialDelayMillis());
    }
}
