/*
 * Drives the cabinet web view through the channel calls the Dart side would make, with FakeDart
 * carrying both directions and Robolectric shadows showing what the WebView loaded and which
 * activities started. Each test gets a fresh activity, helper and view registry. Views come from
 * create calls on flutter/platform_views, and the session cookie is set or cleared on the account
 * channel. Events reach dart.events only after a listen call, and links are routed by calling the
 * client's shouldOverrideUrlLoading directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.lanrario.onexray.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cabinet platform view, its session cookie and the routing of the links its page taps. */
@RunWith(RobolectricTestRunner.class)
public class CabinetTest {
    private static final String ACCOUNT = "com.vrubivpn.android/account";
    /**
     * A token long enough to be accepted, with a positive max age; a shorter token or a max age of
     * 0 makes the same call fail.
     */
    private static final Map<String, Object> COOKIE = Map.of("token", "session-token-0123456789", "maxAge", 600);

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final FakeDart dart = new FakeDart();
    private final TelegramGoogleAuthHelper helper = new TelegramGoogleAuthHelper(activity, dart.messenger, new ServiceHandle(activity));

    {
        // Runs once per test instance, so each test's create calls with the cabinet viewType reach
        // this test's helper.
        new PlatformViewsController(activity, dart.messenger).getRegistry().registerViewFactory("com.vrubivpn.android/cabinet", helper.getViewFactory());
    }

    private Object createView(int id, Object params) throws InterruptedException {
        // A HashMap because params can be null, which Map.of rejects.
        Map<String, Object> args = new HashMap<>(Map.of("id", id, "viewType", "com.vrubivpn.android/cabinet"));
        args.put("params", params);
        return dart.call("flutter/platform_views", "create", args);
    }

    private WebView page() {
        // Throws once the view is disposed, because the page session is then null.
        return helper.getSessionController().getPageSession().webView;
    }

    @Test
    public void aSectionOpensSignedInByTheCookieAndSignsOutOnClear() throws Exception {
        // Listening first is what makes the helper's events land in dart.events.
        dart.call("com.vrubivpn.android/cabinet-events", "listen", null);
        assertEquals("error", createView(1, Map.of("section", "nowhere")));
        assertNull(createView(2, Map.of("section", "devices")));
        // Signed out, the view asks for sign-in and loads no URL.
        assertEquals(List.of("signin"), dart.events);
        assertNull(shadowOf(page()).getLastLoadedUrl());

        assertEquals("ACCOUNT_OPERATION_FAILED", dart.call(ACCOUNT, "cabinetCookie", Map.of("token", "short", "maxAge", 600)));
        assertEquals("ACCOUNT_OPERATION_FAILED", dart.call(ACCOUNT, "cabinetCookie", Map.of("token", COOKIE.get("token"), "maxAge", 0)));
        // Only the full token with max age 600 succeeds; it sets the __Host-vrubi-session cookie
        // for the service origin and loads the section's URL.
        assertNull(dart.call(ACCOUNT, "cabinetCookie", COOKIE));
        assertTrue(CookieManager.getInstance().getCookie("https://service.example").contains("__Host-vrubi-session=" + COOKIE.get("token")));
        assertEquals(CabinetItem.DEVICES.getUrl(), shadowOf(page()).getLastLoadedUrl());

        // Clearing drops the cookie and blanks the page, but the page session lasts until the view
        // is disposed.
        assertNull(dart.call(ACCOUNT, "clearCabinet", null));
        assertFalse(CookieManager.getInstance().getCookie("https://service.example").contains((String) COOKIE.get("token")));
        assertEquals("about:blank", shadowOf(page()).getLastLoadedUrl());
        assertNull(dart.call("flutter/platform_views", "dispose", Map.of("id", 2)));
        assertNull(helper.getSessionController().getPageSession());
    }

    @Test
    public void backStepsOnlyOntoTheStartPage() throws Exception {
        dart.call(ACCOUNT, "cabinetCookie", COOKIE);
        createView(1, null);
        assertEquals(false, dart.call(ACCOUNT, "cabinetBack", null));
        // Ordinary app pages on top of the history still give false.
        for (String url : List.of("https://app-host.example/app/?p=2", "https://app-host.example/app/?p=3")) shadowOf(page()).pushEntryToHistory(url);
        assertEquals(false, dart.call(ACCOUNT, "cabinetBack", null));
        // Back returns true once SHELL_URL is the entry just below the current page.
        for (String url : List.of(DeepLinkUtils.SHELL_URL, "https://app-host.example/app/?p=4")) shadowOf(page()).pushEntryToHistory(url);
        assertEquals(true, dart.call(ACCOUNT, "cabinetBack", null));
    }

    private boolean tap(String url) {
        // A true result means the client took the link and the WebView will not load it itself.
        return ((AppWebViewClient) shadowOf(page()).getWebViewClient()).shouldOverrideUrlLoading(page(), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // once and a later call sees null.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void tappedLinksAreRoutedByKind() throws Exception {
        dart.call("com.vrubivpn.android/cabinet-events", "listen", null);
        createView(1, Map.of("section", "account"));
        String start = CabinetItem.ACCOUNT.getUrl();
        // Before the cookie is set, even the start URL is intercepted.
        assertTrue(tap(start));
        dart.call(ACCOUNT, "cabinetCookie", COOKIE);
        // Drops the signed-out "signin" event so the final list holds only what follows.
        dart.events.clear();

        AppWebViewClient client = (AppWebViewClient) shadowOf(page()).getWebViewClient();
        client.onPageStarted(page(), "https://evil.example/", null);
        client.onPageFinished(page(), start);
        assertFalse(tap(start));
        // Uses non-short-circuit & so all three taps run; each is intercepted and none starts an
        // activity.
        assertTrue(tap(DeepLinkUtils.SHELL_URL) & tap("https://evil.example/") & tap("https://service.example/admin/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        String subscription = "happ://add/https://app-host.example:2096/sub/subscription-0123456789";
        assertTrue(tap(subscription));
        assertEquals(subscription, opened());
        String checkout = "https://app-host.example/app/?checkout=3#browser_handoff=" + "h".repeat(43);
        assertTrue(tap(checkout));
        assertEquals(checkout, opened());
        // Both taps on the same sign-in link are intercepted and together add one "signin" event.
        assertTrue(tap("https://service.example/app/?signin=android") & tap("https://service.example/app/?signin=android"));
        // With activity checking on, an intent that no activity resolves fails to start, so the
        // outside link raises "external-unavailable".
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(tap("https://github.com/"));
        assertEquals(List.of("load-error", "checkout", "signin", "external-unavailable"), dart.events);
    }
}
