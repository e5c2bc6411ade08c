/*
 * A Choreographer frame callback that, when a frame is drawn, schedules a DelayedTask for the
 * stored context on an asynchronous main-thread Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallFrameCallback implements Choreographer.FrameCallback {
    public final Context context;

    public ProfileInstallFrameCallback(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.context = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Messages on an asynchronous handler are not held back by synchronization barriers, so
        // layout passes do not stretch the delay.
        Handler handler = Handler.createAsync(Looper.getMainLooper());
        Random random = new Random();
        // Runs the task between 5 and 6 seconds after the frame.
        int jitter = random.nextInt(1000);
        handler.postDelayed(new DelayedTask(context, (byte) 0), jitter + 5000);
    }
}
