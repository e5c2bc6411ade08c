/*
 * Tests when WidgetUpdateScheduler and Glance route a widget's update through WorkManager. With
 * default device values the scheduler answers false and enqueues no AsyncRequestWorker work. With
 * the manufacturer and SDK 34 set while the widget is created, the receiver's update runs in the
 * worker, which draws the widget. The unique keep-enabled work then stays enqueued with a charging
 * constraint and a long initial delay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;
import androidx.glance.appwidget.AsyncRequestWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.vrubivpn.android.R;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import net.lanrario.onexray.widget.VrubiStatusWidgetReceiver;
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

    @Test
    public void onVivoBelowApi35TheWorkerDrawsTheUpdateAndTheKeepEnabledWorkWaits() throws Exception {
        // The test WorkManager runs enqueued work synchronously, so the worker finishes within the
        // idle below.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        WorkManager workManager = WorkManager.getInstance(context);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

        // The builder lambda configures nothing; the answer depends only on the device values.
        assertFalse(WidgetUpdateScheduler.schedulePeriodicUpdate(context, builder -> Unit.INSTANCE));
        // No work is tagged with the worker's class name.
        assertTrue(workManager.getWorkInfosByTag(AsyncRequestWorker.class.getName()).get().isEmpty());

        ShadowBuild.setManufacturer("vivo");
        // The SDK level is lowered only around createWidget and restored in the finally block.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        int id;
        try {
            // The widget is added: its receiver's update goes to WorkManager.
            id = widgets.createWidget(VrubiStatusWidgetReceiver.class, R.layout.vrubi_widget);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Idling the main looper lets the queued update reach the worker.
        shadowOf(Looper.getMainLooper()).idle();
        // The worker read the request from its input and drew that widget.
        assertEquals("disconnected", ((TextView) widgets.getViewFor(id).findViewById(R.id.vrubi_widget_state)).getText().toString());
        List<WorkInfo> keepEnabled = workManager.getWorkInfosForUniqueWork("updateRequestWorkerKeepEnabled").get();
        assertEquals(1, keepEnabled.size());
        assertEquals(WorkInfo.State.ENQUEUED, keepEnabled.get(0).getState());
        assertTrue(keepEnabled.get(0).getConstraints().requiresCharging());
        // 3650 days, so the keep-enabled work never comes due during the test.
        assertEquals(TimeUnit.DAYS.toMillis(3650), keepEnabled.get(0).getInitialDelayMillis());
    }
}
