/*
 * Replaces the engine's Dart side with a FlutterJNI.DartSide that decodes every reply into
 * replies, keyed by the id sent, and every updates-state event into states, so the tests can send
 * method calls on the updates channel and wait for each answer. Setup starts UpdateServer, reads
 * the release APK, gives the installed package the release's signing info before MainActivity is
 * built so a downloaded APK's signer matches, and subscribes to updates-state. answer sends a call
 * and polls the main looper until its reply is in. The tests then walk the update through check,
 * download, verification and install, and check the notice shown after the app is replaced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.provider.Settings;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.lanrario.onexray.DeviceInstaller;
import net.lanrario.onexray.MainActivity;
import net.lanrario.onexray.vrubi.VrubiUpdateNotificationReceiver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;
import standin.UpdateServer;

/** The Dart side checks, downloads and installs an update on the updates channel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceInstaller.Archives.class)
public class AppUpdateTest {
    private static final String UPDATES = "com.vrubivpn.android/updates";
    private byte[] apk;
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager packages = app.getPackageManager();
    /**
     * A reply that fails to decode is stored as its exception, so a wait still ends and answer's
     * cast then throws.
     */
    private final Map<Integer, Object> replies = new HashMap<>();
    private final List<Map<?, ?>> states = new ArrayList<>();
    private UpdateServer server;
    private MainActivity activity;
    private FlutterJNI jni;
    /**
     * Reply ids start at 1; send hands out one and increments it.
     */
    private int nextId = 1;

    @Before
    public void start() throws Exception {
        server = UpdateServer.start();
        apk = Files.readAllBytes(DeviceInstaller.RELEASE.toPath());
        // Set before the activity is built, so the app sees the release's signer as its own.
        shadowOf(packages).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = DeviceInstaller.signingInfo(DeviceInstaller.RELEASE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        jni = activity.getFlutterEngine().getFlutterJNI();
        jni.setDartSide(new FlutterJNI.DartSide() {
            @Override
            public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
                // Only updates-state events are kept; messages on other channels are dropped.
                if (channel.equals("com.vrubivpn.android/updates-state")) states.add((Map<?, ?>) JSONMethodCodec.INSTANCE.decodeEnvelope(message));
            }

            @Override
            public void onPlatformReply(int replyId, ByteBuffer reply) {
                try {
                    replies.put(replyId, JSONMethodCodec.INSTANCE.decodeEnvelope(reply));
                } catch (RuntimeException e) {
                    replies.put(replyId, e);
                }
            }
        });
        // Subscribes so each stage change is recorded in states.
        send("com.vrubivpn.android/updates-state", "listen", null);
    }

    @After
    public void stop() {
        server.close();
    }

    private int send(String channel, String method, Object arguments) {
        // The id passed here comes back with the reply, which is how answer finds it.
        jni.handlePlatformMessage(channel, JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), nextId);
        return nextId++;
    }

    private Map<?, ?> answer(int id) throws InterruptedException {
        await(() -> replies.containsKey(id));
        return (Map<?, ?>) replies.get(id);
    }

    private Map<?, ?> answer(String method, Object arguments) throws InterruptedException {
        return answer(send(UPDATES, method, arguments));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds, then
        // the condition is asserted so a timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static SigningInfo signedBy(String signer) {
        // A single signature built from the given text, one that differs from the release's
        // signer.
        SigningInfo info = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(new Signature[] {new Signature(signer)});
        return info;
    }

    /** Offers the release the build makes, 1.1 (code 2), and checks for it. */
    private void offer() throws Exception {
        server.offer(apk, 2, "1.1");
        // check's argument is true here, the forced form; an unforced check after a failure waits,
        // as the first test shows.
        assertEquals("available", answer("check", true).get("stage"));
    }

    @Test
    public void checkFindsAReleaseNoneOrAMalformedManifest() throws Exception {
        offer();
        assertEquals("1.1", ((Map<?, ?>) answer("state", null).get("release")).get("versionName"));
        // later answers a state with postponed set.
        assertEquals(true, answer("later", null).get("postponed"));

        // A release with code 1 is not taken as an update, so check returns to idle.
        server.offer(apk, 1, "1.0");
        Map<?, ?> state = answer("check", true);
        assertEquals("idle", state.get("stage"));

        server.offer(apk, 2, "1.1");
        // The manifest is altered after it is offered, and check then fails at stage failed with
        // failure check.
        server.manifest = server.manifest.replace("corvid.example", "other.example");
        state = answer("check", true);
        assertEquals("failed", state.get("stage"));
        assertEquals("check", state.get("failure"));
        // After a failure an unforced check waits 60 s.
        server.offer(apk, 2, "1.1");
        // Within 60 seconds of that failure the unforced check keeps the failed state even though
        // a valid release is on offer again.
        assertEquals("failed", answer("check", false).get("stage"));
    }

    @Test
    public void downloadVerifiesTheApkAndReportsProgressAndCancelStopsIt() throws Exception {
        offer();
        // download is sent without waiting so cancel can arrive while it runs.
        int id = send(UPDATES, "download", null);
        assertEquals("downloading", answer("cancel", null).get("stage"));
        // The cancelled download answers with the stage before it, available.
        assertEquals("available", answer(id).get("stage"));

        Map<?, ?> state = answer("download", null);
        assertEquals("ready", state.get("stage"));
        assertEquals(true, state.get("hasDownload"));
        // A downloading event at 100 percent must have been sent before ready.
        assertTrue(states.stream().anyMatch(s -> "downloading".equals(s.get("stage")) && s.get("percent").equals(100)));
    }

    @Test
    public void downloadRejectsAWrongHashOrAnotherSigner() throws Exception {
        // The installed app now claims another signer, so the downloaded APK fails verification.
        shadowOf(packages).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signedBy("b2");
        offer();
        assertEquals("verification", answer("download", null).get("failure"));

        shadowOf(packages).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = DeviceInstaller.signingInfo(DeviceInstaller.RELEASE);
        offer();
        server.apk = apk.clone();
        // With the signer restored, one flipped bit in the served APK makes its hash mismatch,
        // again failing verification.
        server.apk[7] ^= 1;
        assertEquals("verification", answer("download", null).get("failure"));
    }

    @Test
    public void installNeedsThePermissionAndAbandonsAFailedSession() throws Exception {
        offer();
        assertEquals("ready", answer("download", null).get("stage"));
        // Without permission to install packages, install answers the permission stage.
        assertEquals("permission", answer("install", null).get("stage"));
        int id = send(UPDATES, "openPermissionSettings", null);
        // The settings screen is started for a result, and openPermissionSettings replies only
        // after that result comes back.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(packages).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("ready", answer(id).get("stage"));

        // A storage failure from the installer is reported, and the session is abandoned so none
        // remain.
        assertEquals("storage", install(PackageInstaller.STATUS_FAILURE_STORAGE).get("failure"));
        assertTrue(packages.getPackageInstaller().getAllSessions().isEmpty());

        // A successful commit answers installing and leaves its one session in place.
        assertEquals("installing", install(PackageInstaller.STATUS_SUCCESS).get("stage"));
        assertEquals(1, packages.getPackageInstaller().getAllSessions().size());
    }

    /** Installs; the installer answers the committed session with status. */
    private Map<?, ?> install(int status) throws InterruptedException {
        int id = send(UPDATES, "install", null);
        PackageInstaller installer = packages.getPackageInstaller();
        await(() -> !installer.getAllSessions().isEmpty());
        // The result action ends in a suffix the test cannot know, so it is found among the
        // registered receivers by its prefix.
        String action = shadowOf(app).getRegisteredReceivers().stream().map(r -> r.intentFilter.getAction(0))
                .filter(a -> a.startsWith(app.getPackageName() + ".UPDATE_RESULT.")).findFirst().get();
        // Stands in for the installer's answer: the committed session's id and the given status.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, installer.getAllSessions().get(0).getSessionId())
                .putExtra(PackageInstaller.EXTRA_STATUS, status));
        return answer(id);
    }

    @Test
    public void anUpdatedAppNotifiesUntilItStarts() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Marks the app as not started, so the package-replaced broadcast posts the notice with
        // tag vrubi-app-updated and id 1.
        VrubiUpdateNotificationReceiver.Companion.setAppStarted(false);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(notifications).getNotification("vrubi-app-updated", 1));

        // Starting the activity cancels the notice.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(notifications).getNotification("vrubi-app-updated", 1));
    }
}
