/*
 * Guards an in-app WebView so it shows only one start page and turns navigation into string events
 * sent through controller.emit. Page-start, error and renderer callbacks set controller.failed and
 * report "load-error", while onPageFinished reports "loaded" only for a clean start-page load.
 * shouldInterceptRequest refuses other main-frame requests, and shouldOverrideUrlLoading sorts
 * signed-in main-frame GETs into navigation targets, opening allowed ones through the owner's
 * ExternalLinkOpener. The owner's signedIn flag and the controller's active, failed, startUrl and
 * webView fields are the state shared across these callbacks.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppWebViewClient extends WebViewClient {
    public final SessionController owner;
    public final WebViewController controller;

    public AppWebViewClient(SessionController owner, WebViewController controller) {
        super();
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Calling getClass on a null argument throws NullPointerException, which is why every
        // overridden callback starts with these calls.
        view.getClass();
        url.getClass();
        // A finish after a failure, after sign-out, while inactive, or on any URL that is not
        // exactly the start URL (a redirect target, say) emits nothing.
        if (this.controller.active && !this.controller.failed && this.owner.signedIn && url.equals(this.controller.startUrl)) {
            this.controller.emit("loaded");
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getClass();
        url.getClass();
        // An inactive controller lets every page start through; while active, only the exact start
        // URL and about:blank proceed, and anything else is stopped before it renders.
        if (!this.controller.active || url.equals(this.controller.startUrl) || url.equals("about:blank")) {
            return;
        }
        view.stopLoading();
        // The sign-in URL is the one stopped page that is not reported as a failure.
        if (url.equals("https://service.example/app/?signin=android")) {
            this.controller.emit("signin");
            return;
        }
        // failed is set before emitting so that a later onPageFinished for this load cannot report
        // "loaded".
        this.controller.failed = true;
        this.controller.emit("load-error");
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        view.getClass();
        request.getClass();
        error.getClass();
        // Failures of subresources such as images or scripts are ignored; only a failed top-level
        // document marks the load as failed.
        if (request.isForMainFrame()) {
            this.controller.failed = true;
            this.controller.emit("load-error");
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        view.getClass();
        request.getClass();
        errorResponse.getClass();
        if (request.isForMainFrame()) {
            this.controller.failed = true;
            this.controller.emit("load-error");
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        view.getClass();
        detail.getClass();
        // The reference is cleared before the view is removed and destroyed, so controller.webView
        // is null from here on; if it was already null, only the failure is reported.
        WebView webView = this.controller.webView;
        if (webView != null) {
            this.controller.webView = null;
            this.controller.container.removeView(webView);
            webView.destroy();
        }
        this.controller.failed = true;
        this.controller.emit("load-error");
        // Returning true tells the platform the crash was handled, so the app process keeps
        // running without this WebView.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        view.getClass();
        request.getClass();
        // Only a GET of the start page (or about:blank) may load in the main frame; anything else gets an empty 403.
        if (!request.isForMainFrame() || Intrinsics.areEqual(request.getUrl().toString(), "about:blank") || (Intrinsics.areEqual(request.getMethod(), "GET") && Intrinsics.areEqual(request.getUrl().toString(), this.controller.startUrl))) {
            // Returning null lets the WebView fetch the resource normally, so every subframe
            // request passes; a main-frame POST to the start URL, for example, gets the 403 below.
            return null;
        }
        byte[] emptyBody = new byte[0];
        ByteArrayInputStream input = new ByteArrayInputStream(emptyBody);
        Map headers = MapsKt.emptyMap();
        return new WebResourceResponse("text/plain", "UTF-8", 403, "Forbidden", headers, input);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        ExternalLinkOpener externalLinkOpener = this.owner.externalLinkOpener;
        view.getClass();
        request.getClass();
        // Anything other than a signed-in main-frame GET skips classification and reaches the
        // final return true, which cancels it.
        if (request.isForMainFrame() && Intrinsics.areEqual(request.getMethod(), "GET") && this.owner.signedIn) {
            String urlString = request.getUrl().toString();
            urlString.getClass();
            NavigationTarget navigationTarget;
            // The shell URL and cabinet URLs are tested first, so such a URL never reaches the
            // sign-in, checkout or scheme checks.
            if (urlString.equals(DeepLinkUtils.SHELL_URL)) {
                navigationTarget = NavigationTarget.CABINET;
            } else {
                boolean cabinetUrl = false;
                List items = CabinetItem.getEntries();
                if (items == null || !items.isEmpty()) {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        // Cabinet entries match only by exact string equality, so a trailing slash
                        // or extra query falls through to the later checks.
                        if (((CabinetItem) iterator.next()).getUrl().equals(urlString)) {
                            cabinetUrl = true;
                            break;
                        }
                    }
                }
                if (cabinetUrl) {
                    navigationTarget = NavigationTarget.CABINET;
                } else if (urlString.equals("https://service.example/app/?signin=android")) {
                    navigationTarget = NavigationTarget.SIGN_IN;
                } else if (DeepLinkUtils.CHECKOUT_PATTERN.matches(urlString)) {
                    navigationTarget = NavigationTarget.CHECKOUT;
                } else if (urlString.equals("mailto:support@service.example")) {
                    navigationTarget = NavigationTarget.EXTERNAL;
                } else {
                    Uri uri = DeepLinkUtils.parseSafeUri(urlString);
                    if (uri == null) {
                        navigationTarget = NavigationTarget.BLOCKED;
                    } else {
                        // Only known client import links and whitelisted web addresses may leave the app.
                        String scheme = uri.getScheme();
                        boolean allowed = false;
                        if (scheme != null) {
                            switch (scheme) {
                                case "onexray":
                                    // The query-name set is compared for equality, so an extra or
                                    // missing name rejects the link. Only the first value of each
                                    // name is read, and the first url value must pass
                                    // isTrustedLink.
                                    if (Intrinsics.areEqual(uri.getEncodedAuthority(), "onexray.com")
                                            && Intrinsics.areEqual(uri.getEncodedPath(), "/sub/add")
                                            && Intrinsics.areEqual(uri.getQueryParameterNames(),
                                            SetsKt.setOf(new String[]{"url", "panel", "mode"}))) {
                                        List<String> panelParameters = uri.getQueryParameters("panel");
                                        panelParameters.getClass();
                                        if (Intrinsics.areEqual(CollectionsKt.firstOrNull(panelParameters), "generic")) {
                                            List<String> modeParameters = uri.getQueryParameters("mode");
                                            modeParameters.getClass();
                                            if (Intrinsics.areEqual(CollectionsKt.firstOrNull(modeParameters), "appManaged")) {
                                                List<String> urlParameters = uri.getQueryParameters("url");
                                                urlParameters.getClass();
                                                allowed = DeepLinkUtils.isTrustedLink((String) CollectionsKt.firstOrNull(urlParameters));
                                            }
                                        }
                                    }
                                    break;
                                case "v2rayng":
                                    if (Intrinsics.areEqual(uri.getEncodedAuthority(), "install-config")) {
                                        String encodedPath = uri.getEncodedPath();
                                        // A null path counts as empty; the link also needs no
                                        // fragment and url as its only query name.
                                        if ((encodedPath == null ? "" : encodedPath).length() == 0
                                                && uri.getFragment() == null
                                                && Intrinsics.areEqual(uri.getQueryParameterNames(), SetsKt.setOf("url"))) {
                                            List<String> urlParameters = uri.getQueryParameters("url");
                                            urlParameters.getClass();
                                            allowed = DeepLinkUtils.isTrustedLink((String) CollectionsKt.firstOrNull(urlParameters));
                                        }
                                    }
                                    break;
                                case "streisand":
                                    // These two schemes treat everything after a fixed,
                                    // case-sensitive prefix as the link, so a wrong prefix fails
                                    // before isTrustedLink runs.
                                    allowed = StringsKt.startsWith(urlString, "streisand://import/", false)
                                            && DeepLinkUtils.isTrustedLink(StringsKt.removePrefix(urlString, "streisand://import/"));
                                    break;
                                case "happ":
                                    allowed = StringsKt.startsWith(urlString, "happ://add/", false)
                                            && DeepLinkUtils.isTrustedLink(StringsKt.removePrefix(urlString, "happ://add/"));
                                    break;
                                case "https":
                                    // The app's own host and one other host are limited to listed
                                    // paths. Any other host must appear in ALLOWED_HOSTS, with no
                                    // path check.
                                    String encodedAuthority = uri.getEncodedAuthority();
                                    // getEncodedAuthority includes any user info and port, so an
                                    // address with an explicit port does not equal the listed host
                                    // and is looked up in ALLOWED_HOSTS as written.
                                    if (Intrinsics.areEqual(encodedAuthority, "service.example")) {
                                        allowed = CollectionsKt.contains((Iterable) DeepLinkUtils.ALLOWED_PATHS, uri.getEncodedPath());
                                    } else if (Intrinsics.areEqual(encodedAuthority, "t.me")) {
                                        allowed = CollectionsKt.contains((Iterable) DeepLinkUtils.BOT_PATHS, uri.getEncodedPath());
                                    } else {
                                        allowed = CollectionsKt.contains((Iterable) DeepLinkUtils.ALLOWED_HOSTS, encodedAuthority);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // A missing or unlisted scheme, or any failed check, leaves allowed false
                        // and the target blocked.
                        navigationTarget = allowed ? NavigationTarget.EXTERNAL : NavigationTarget.BLOCKED;
                    }
                }
            }
            // Branches follow the enum constant's position, so reordering NavigationTarget's
            // constants changes which target each branch handles. Returning false lets the WebView
            // load; true cancels the navigation.
            switch (navigationTarget.ordinal()) {
                case 0:
                    // Only the exact start URL loads in place; any other URL in this group falls
                    // to the return true below.
                    if (urlString.equals(this.controller.startUrl)) {
                        return false;
                    }
                    break;
                case 1:
                    // Clearing active first makes onPageStarted stop filtering and keeps this
                    // branch from emitting again; either way the navigation is cancelled.
                    if (this.controller.active) {
                        this.controller.active = false;
                        this.controller.emit("signin");
                        return true;
                    }
                    return true;
                case 2:
                    Uri url = request.getUrl();
                    url.getClass();
                    // The event reports the opener's result: "checkout" on true,
                    // "external-unavailable" on false.
                    this.controller.emit(((Boolean) externalLinkOpener.open(url)).booleanValue() ? "checkout" : "external-unavailable");
                    return true;
                case 3:
                    Uri targetUrl = request.getUrl();
                    targetUrl.getClass();
                    // A successful open emits nothing and falls through to the cancelling return.
                    if (!((Boolean) externalLinkOpener.open(targetUrl)).booleanValue()) {
                        this.controller.emit("external-unavailable");
                        return true;
                    }
                    break;
                case 4:
                    break;
                default:
                    Failures.noWhenBranch();
                    return false;
            }
            return true;
        }
        return true;
    }
}
