/*
 * Each test starts MainActivity through AppHost with a launcher intent, then plays the Dart side:
 * host.heard holds the text of what the app sent, and host.call sends a method call and returns
 * its reply. One test checks the start itself and that every listed channel answers its first
 * call; the other hands the activity a view link and checks that Dart is told of it and can take
 * it only once. Closing the host after each test ends that test's app.
 */
package net.lanrario.onexray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.work.WorkManager;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity's whole start, from the process start (WorkManager's start-up provider) on: the
 * device's locales reach Dart, every channel it registers answers, and a deep link reaches Dart once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own host and activity.
     */
    private final AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void everyChannelAnswers() {
        assertTrue(WorkManager.isInitialized());
        // The locales are the first thing heard, so index 0 must be the setLocale invocation;
        // startsWith leaves its argument unchecked.
        assertTrue(host.heard.get(0).startsWith("invoke flutter/localization setLocale "));
        for (String events : new String[] {"tunnel-state", "updates-state", "cabinet-events", "quick-settings/tile-presence"}) {
            // A listen on an event channel answers null.
            assertNull(host.call("com.vrubivpn.android/" + events, "listen", null));
        }
        assertEquals("disconnected", host.call("com.vrubivpn.android/tunnel", "status", null));
        assertEquals("idle", ((Map<?, ?>) host.call("com.vrubivpn.android/updates", "state", null)).get("stage"));
        assertNull(host.call("com.vrubivpn.android/account", "load", null));
        assertEquals(false, host.call("com.vrubivpn.android/quick-settings", "takeStart", null));
        // The sound channel answers, but stop is not one of its methods.
        assertEquals(AppHost.NOT_IMPLEMENTED, host.call("com.vrubivpn.android/sound", "stop", null));
    }

    @Test
    public void aDeepLinkReachesDartOnce() {
        host.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/open/?request=abcdefghijklmnop1234&returning=1")));
        assertTrue(host.heard.contains("invoke com.vrubivpn.android/account cabinetLinkPending null"));
        assertEquals(Map.of("requestId", "abcdefghijklmnop1234", "returning", true), host.call("com.vrubivpn.android/account", "takeCabinetLink", null));
        // The first take clears the link, so a second take answers null.
        assertNull(host.call("com.vrubivpn.android/account", "takeCabinetLink", null));
    }
}
