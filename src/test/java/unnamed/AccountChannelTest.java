/*
 * Builds MainActivity under Robolectric and a TelegramGoogleAuthHelper bound to FakeDart's
 * messenger, then calls the account channel as the Dart side would. The instance initializer
 * precedes the field initializers, and Java runs them in text order, so the service is already
 * marked unavailable when the activity and helper are built. The Play-services provider keeps its
 * registered clients and signed-in account in static fields, which the After hook clears so no
 * test sees another's sign-in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.lanrario.onexray.MainActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/** The account channel, as the Dart side reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AccountChannelTest {
    private static final String CHANNEL = "com.vrubivpn.android/account";
    private static final String CLIENT = "web-client.apps.googleusercontent.com";
    private static final String NONCE = "nonce-0123456789abcdef";

    {
        // Credential Manager takes the Play-services provider, as on a device without the framework's service.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
    }

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final FakeDart dart = new FakeDart();
    /**
     * The helper answers on dart.messenger, the messenger FakeDart's calls go through.
     */
    private final TelegramGoogleAuthHelper helper = new TelegramGoogleAuthHelper(activity, dart.messenger, new ServiceHandle(activity));

    @After
    public void signOut() {
        CredentialProviderPlayServicesImpl.registeredClients.clear();
        CredentialProviderPlayServicesImpl.account = null;
    }

    @Test
    public void concurrentSavesStayWholeAndLoadReadsOne() throws Exception {
        List<Integer> calls = new ArrayList<>();
        List<String> accounts = new ArrayList<>();
        // Eight saves are sent without waiting for replies, each a different device id.
        for (int i = 0; i < 8; i++) {
            accounts.add(new JSONObject().put("device", new JSONObject().put("deviceId", "device-" + i)).toString());
            calls.add(dart.send(CHANNEL, "save", accounts.get(i)));
        }
        // Every save answers null once it finishes.
        for (int id : calls) assertNull(dart.await(id));
        // load must return exactly one of the saved strings whole, never a mix of two writes.
        assertTrue(accounts.contains((String) dart.call(CHANNEL, "load", null)));
    }

    @Test
    public void googleAnswersATokenOnlyForTheAppsClientAndASignedInAccount() throws Exception {
        Map<String, String> args = Map.of("clientId", CLIENT, "nonce", NONCE);
        // Before the client id is registered with the provider, google answers GOOGLE_UNAVAILABLE.
        assertEquals("GOOGLE_UNAVAILABLE", dart.call(CHANNEL, "google", args));
        CredentialProviderPlayServicesImpl.registeredClients.add(CLIENT);
        // With the client registered but no account signed in, the answer is null.
        assertNull(dart.call(CHANNEL, "google", args));

        CredentialProviderPlayServicesImpl.account = "user@example.com";
        String token = (String) dart.call(CHANNEL, "google", args);
        // The token's middle dot-separated part is base64url JSON; its aud and nonce are compared
        // as one joined string.
        JSONObject claims = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE)));
        assertEquals(CLIENT + NONCE, claims.getString("aud") + claims.getString("nonce"));
        assertNull(dart.call(CHANNEL, "clearGoogle", null));

        // Another client id, or a nonce as short as "short", fails with ACCOUNT_OPERATION_FAILED.
        assertEquals("ACCOUNT_OPERATION_FAILED", dart.call(CHANNEL, "google", Map.of("clientId", "web-client.example.com", "nonce", NONCE)));
        assertEquals("ACCOUNT_OPERATION_FAILED", dart.call(CHANNEL, "google", Map.of("clientId", CLIENT, "nonce", "short")));
    }

    @Test
    public void telegramOpensOnlyTheBotsLoginLinkAndUnknownMethodsAreNotImplemented() throws Exception {
        String token = "login_" + "a".repeat(32);
        // An extra parameter after the start token makes the link refused: false, and no activity
        // starts.
        assertEquals(false, dart.call(CHANNEL, "telegram", "https://t.me/ExampleApp_bot?start=" + token + "&x=1"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(true, dart.call(CHANNEL, "telegram", "https://t.me/ExampleApp_bot?start=" + token));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger tg://resolve?domain=ExampleApp_bot&start=" + token, started.getPackage() + " " + started.getData());
        assertEquals(FakeDart.NOT_IMPLEMENTED, dart.call(CHANNEL, "launch", null));
    }

    @Test
    public void onlyAnOpenLinkWithARequestIsTakenAndOnce() throws Exception {
        // A request value as short as "short" is not taken.
        assertNull(LinkIntents.INSTANCE.extractLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/open/?request=short"))));
        // A path other than /open/ is not taken even with a long request.
        assertNull(LinkIntents.INSTANCE.extractLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/help/?request=request-0123456789"))));
        // returning=1 comes back as true in the map takeCabinetLink answers.
        activity.setPendingLink(LinkIntents.INSTANCE.extractLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/open/?request=request-0123456789&returning=1"))));
        assertEquals(Map.of("requestId", "request-0123456789", "returning", true), dart.call(CHANNEL, "takeCabinetLink", null));
        assertNull(dart.call(CHANNEL, "takeCabinetLink", null));
    }
}
