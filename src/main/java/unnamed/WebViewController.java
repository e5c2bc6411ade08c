package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import io.flutter.plugin.platform.PlatformView;

/**
 * One cabinet page in a WebView: the platform view that SessionController.openSection makes.
 * AppWebViewClient keeps it on its start page, which loads only while active.
 */
public final class WebViewController implements PlatformView {
    public final SessionController sessionController;
    public final String startUrl;
    public final FrameLayout container;
    public WebView webView;
    /** The start page may load and report "loaded"; reset clears it. */
    public boolean active;
    /** The start page failed to load; cleared before the next load. */
    public boolean failed;

    public WebViewController(SessionController sessionController, Context context, String startUrl) {
        this.sessionController = sessionController;
        this.startUrl = startUrl;
        container = new FrameLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new AppWebViewClient(sessionController, this));
        container.addView(webView);
    }

    public void emit(String event) {
        sessionController.getAnalytics().track(event);
    }

    /** Stops the page and blanks it, as on sign-out or when another section opens. */
    public void reset() {
        active = false;
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {
        reset();
        if (sessionController.getPageSession() == this) sessionController.setPageSession(null);
        if (webView != null) {
            container.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
