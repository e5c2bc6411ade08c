/*
 * Decodes a JSON update-release record and checks every field before it is accepted. The fixed
 * format version, package name, version code, SHA-256 pattern, minimum SDK level, size, version
 * name, optional notes and download URL are all validated. Any malformed field is reported through
 * Failures.illegalArgument. A record that passes all checks is returned only when it is newer than
 * the installed code and its minimum level fits the device. A valid record that is not applicable
 * yields null instead.
 */
package unnamed;

import kotlin.text.Regex;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;
import java.net.URI;
import java.net.URISyntaxException;

public final class AppUpdateReleaseParser {
    /**
     * The checks run from outer to inner blocks, and each failed block falls through to its own
     * failure report. A download URL that is not a valid URI throws URISyntaxException from the
     * URI constructor, and the declared throws clause passes it to the caller.
     */
    public static AppUpdateRelease parse(final long currentCode, final String text, final int maxLevel) throws URISyntaxException {
        final Json json = AppUpdateRelease.JSON;
        final AppUpdateRelease spec = json.decodeFromString(AppUpdateRelease.Companion.serializer(), text);
        final int version = spec.version;
        final String note = spec.notes;
        final int level = spec.minSdkVersion;
        final long code = spec.versionCode;
        // Accepted ranges are versionCode 1 to 2,100,000,000 and minSdkVersion 1 to 1000, both
        // inclusive.
        if (version == 1 && Intrinsics.areEqual(spec.packageName, "com.vrubivpn.android") && 1L <= code && code < 2100000001L && AppUpdateRelease.SHA256_PATTERN.matches(spec.sha256) && 1 <= level && level < 1001) {
            final long size = spec.size;
            // Size must be 1 to 1,073,741,824 (2^30) inclusive.
            if (1L <= size && size < 1073741825L && AppUpdateRelease.VERSION_NAME_PATTERN.matches(spec.versionName)) {
                // A null note skips this block and is accepted; a non-null note must have at most
                // 1600 chars.
                noteCheck: {
                    if (note != null) {
                        if (note.length() <= 1600) {
                            // Only newlines and tabs are allowed as control characters
                            for (int i = 0; i < note.length(); ++i) {
                                final char ch = note.charAt(i);
                                if (!Character.isISOControl(ch) || ch == '\n' || ch == '\t') {
                                    continue;
                                }
                                Failures.illegalArgument("Failed requirement.");
                                return null;
                            }
                            break noteCheck;
                        }
                        Failures.illegalArgument("Failed requirement.");
                        return null;
                    }
                }
                final URI uri = new URI(spec.downloadUrl);
                // getRawAuthority compares the whole authority, so a user-info part or an explicit
                // port such as ":443" makes the match fail.
                if (Intrinsics.areEqual(uri.getScheme(), "https") && Intrinsics.areEqual(uri.getRawAuthority(), "corvid.example")) {
                    final Regex pathPattern = AppUpdateRelease.PATH_PATTERN;
                    String rawPath;
                    // getRawPath can be null, for example for an opaque URI; substituting "" lets
                    // the path pattern decide instead of failing on null.
                    if ((rawPath = uri.getRawPath()) == null) {
                        rawPath = "";
                    }
                    if (pathPattern.matches(rawPath) && uri.getRawQuery() == null && uri.getRawFragment() == null) {
                        // Example: currentCode 100, code 101, level 24, maxLevel 26 returns spec.
                        // With code 100, or with level 27, the record is valid but null is
                        // returned.
                        if (code > currentCode && level <= maxLevel) {
                            return spec;
                        }
                        return null;
                    }
                }
                Failures.illegalArgument("Failed requirement.");
                return null;
            }
            Failures.illegalArgument("Failed requirement.");
            return null;
        }
        Failures.illegalArgument("Failed requirement.");
        return null;
    }

    public final KSerializer serializer() {
        return AppUpdateRelease.Companion.serializer();
    }
}
