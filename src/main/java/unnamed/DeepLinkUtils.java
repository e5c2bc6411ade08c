/*
 * Holds allow-lists and regex patterns for links, plus two checks. parseSafeUri returns a parsed
 * Uri only for a string of at most 8192 chars with no whitespace, ISO control char or backslash
 * that parses as hierarchical and carries no user info. Otherwise it returns null. isTrustedLink
 * builds on it and accepts only https links whose authority is one of two fixed host forms, with
 * no fragment, at least two path segments and a last segment matching TOKEN_PATTERN.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import java.util.Set;

public abstract class DeepLinkUtils {

    public static final String SHELL_URL = "https://app-host.example/app/?shell=android&distribution=website";
    public static final Set ALLOWED_PATHS;
    public static final Set ALLOWED_HOSTS;
    public static final Set BOT_PATHS;
    /**
     * Matches "login_" followed by exactly 32 chars from letters, digits, underscore and hyphen.
     */
    public static final Regex LOGIN_TOKEN_PATTERN;
    public static final Regex TOKEN_PATTERN;
    public static final Regex CHECKOUT_PATTERN;

    static {
        ALLOWED_PATHS = SetsKt.setOf(
                new String[]{
                        "/open/",
                        "/help/",
                        "/setup/",
                        "/contacts/",
                        "/terms/",
                        "/payment/",
                        "/privacy/"
                }
        );

        ALLOWED_HOSTS = SetsKt.setOf(
                new String[]{
                        "apps.apple.com",
                        "play.google.com",
                        "github.com",
                        "apps.microsoft.com",
                        "onexray.com",
                        "happ.info",
                        "tv.happ.su",
                        "ads.telegram.org"
                }
        );

        BOT_PATHS = SetsKt.setOf(
                new String[]{
                        "/ServiceApp_bot",
                        "/ServiceApp_support_bot",
                        "/share/url"
                }
        );

        LOGIN_TOKEN_PATTERN = new Regex("login_[A-Za-z0-9_-]{32}");
        // Regex.matches needs the whole input to match, so a last segment of 3 chars fails, one of
        // 20 URL-safe chars passes, and 129 chars fails.
        TOKEN_PATTERN = new Regex("[A-Za-z0-9_-]{16,128}");
        // Whole-URL pattern: checkout is plans, 1, 3, 6 or 12, an optional device_limit from 1 to
        // 10, and a 43-char handoff fragment from the same URL-safe set.
        CHECKOUT_PATTERN = new Regex(
                "https://app-host\\.example/app/\\?checkout=(?:plans|1|3|6|12)(?:&device_limit=(?:[1-9]|10))?#browser_handoff=[A-Za-z0-9_-]{43}"

        );
    }

    public static Uri parseSafeUri(String str) {
        // The length cap runs before the char scan, so the work per call stays bounded; exactly
        // 8192 chars still passes.
        if (str.length() > 8192) {
            return null;
        } else {
            for (int i = 0; i < str.length(); ++i) {
                char c = str.charAt(i);
                if (CharsKt.isWhitespace(c) || Character.isISOControl(c) || c == '\\') {
                    return null;
                }
            }

            Uri uri = Uri.parse(str);
            return uri.isHierarchical() && uri.getUserInfo() == null ? uri : null;
        }
    }

    public static boolean isTrustedLink(String link) {
        if (link != null) {
            Uri uri = parseSafeUri(link);
            if (uri != null && Intrinsics.areEqual(uri.getScheme(), "https")) {
                // getEncodedAuthority includes any port, so only the bare host or the host with
                // :2096 match; the same host with an explicit :443 fails. The set is rebuilt on
                // each call.
                boolean matches = CollectionsKt.contains(
                        (Iterable) SetsKt.setOf(
                                new String[]{
                                        "app-host.example",
                                        "app-host.example:2096"
                                }
                        ),
                        uri.getEncodedAuthority()
                );
                if (matches && uri.getFragment() == null && uri.getPathSegments().size() >= 2) {
                    String lastPath = uri.getLastPathSegment();
                    if (lastPath != null && TOKEN_PATTERN.matches(lastPath)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
