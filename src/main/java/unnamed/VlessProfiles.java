package unnamed;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VlessProfiles {
    /**
     * Kotlin Regex.matches requires the whole input to match: 8-4-4-4-12 hex digits in either
     * case.
     */
    public static final Regex UUID_PATTERN = new Regex("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
    /**
     * Every key here must appear in the link, no other key may appear, and each must carry exactly
     * this value.
     */
    public static final Map REQUIRED_QUERY = MapsKt.mapOf(new Pair("encryption", "none"), new Pair("security", "tls"), new Pair("type", "xhttp"), new Pair("sni", "corvid.example"), new Pair("alpn", "h2"), new Pair("host", "corvid.example"), new Pair("path", "/_vpn/xhttp/"), new Pair("mode", "auto"));

    public static byte[] buildConfig(final String link, final String appId, final File geoDir) {
        try {
            // Links of 1 to 1024 chars are parsed; an empty or longer link goes straight to the
            // failure at the end.
            if (1 <= link.length() && link.length() < 1025) {
                final Uri uri = Uri.parse(link);
                final String encodedUserInfo = uri.getEncodedUserInfo();
                // The authority must be exactly "<uuid>@corvid.example:443", so another host, port
                // or extra user info fails. The encoded form is used, so percent-escapes in the
                // UUID fail the pattern.
                if (Intrinsics.areEqual(uri.getScheme(), "vless") && encodedUserInfo != null && VlessProfiles.UUID_PATTERN.matches(encodedUserInfo) && Intrinsics.areEqual(uri.getEncodedAuthority(), encodedUserInfo.concat("@corvid.example:443"))) {
                    final String encodedPath = uri.getEncodedPath();
                    // The set of parameter names must equal the key set exactly, so both missing
                    // and extra keys are rejected.
                    if ((encodedPath == null || encodedPath.length() == 0) && Intrinsics.areEqual(uri.getQueryParameterNames(), VlessProfiles.REQUIRED_QUERY.keySet())) {
                        for (final Map.Entry entry : (Set<Map.Entry>) VlessProfiles.REQUIRED_QUERY.entrySet()) {
                            final String name = (String) entry.getKey();
                            final String expectedValue = (String) entry.getValue();
                            // getQueryParameters returns every value for the name, so a repeated
                            // key such as type=xhttp&type=xhttp yields [xhttp, xhttp] and is
                            // rejected.
                            if (!Intrinsics.areEqual(uri.getQueryParameters(name), CollectionsKt.listOf(expectedValue))) {
                                Failures.illegalArgument("Invalid Corvid profile");
                                return null;
                            }
                        }
                        // The access policy is DISALLOW with appId as its only entry.
                        final PolicyConfig policyConfig = new PolicyConfig(AccessPolicy.DISALLOW, CollectionsKt.listOf(appId));
                        final Json json = Json.Default;
                        // The UUID from the link is the only link-derived value in the config; it
                        // becomes the user id.
                        final JSONObject server = new JSONObject().put("address", "corvid.example").put("port", 443).put("users", new JSONArray().put(new JSONObject().put("id", encodedUserInfo).put("encryption", "none")));
                        // Values mirror REQUIRED_QUERY, which the link was just checked against.
                        // Only the UUID comes from the link.
                        final JSONObject outbound = new JSONObject().put("tag", "corvid").put("protocol", "vless").put("settings", new JSONObject().put("vnext", new JSONArray().put(server))).put("streamSettings", new JSONObject().put("network", "xhttp").put("security", "tls").put("tlsSettings", new JSONObject().put("serverName", "corvid.example").put("alpn", new JSONArray().put("h2")).put("fingerprint", "chrome")).put("xhttpSettings", new JSONObject().put("host", "corvid.example").put("path", "/_vpn/xhttp/").put("mode", "auto")));
                        // A tun inbound with MTU 1500. Its sniffing reads http, tls and quic
                        // destinations for routing only.
                        final JSONObject inbound = new JSONObject().put("tag", "tunIn").put("protocol", "tun").put("settings", new JSONObject().put("name", "CorvidTun").put("mtu", 1500)).put("sniffing", new JSONObject().put("enabled", true).put("routeOnly", true).put("destOverride", new JSONArray().put("http").put("tls").put("quic")));
                        JSONObject config = new JSONObject().put("log", new JSONObject().put("loglevel", "none")).put("inbounds", new JSONArray().put(inbound)).put("outbounds", new JSONArray().put(outbound));
                        if (geoDir != null) {
                            // With geo data present, add a direct exit and route rules on top of the tunnel
                            final JSONArray outbounds = config.getJSONArray("outbounds");
                            // The direct outbound is appended after this check, so the tunnel
                            // outbound stays at index 0.
                            if (!Intrinsics.areEqual(outbounds.getJSONObject(0).getString("tag"), "corvid")) {
                                Failures.illegalArgument("The tunnel must stay the default exit");
                                return null;
                            }
                            outbounds.put(new JSONObject().put("tag", "direct").put("protocol", "freedom"));
                            final JSONObject env = config.optJSONObject("env");
                            // Any existing env object is kept and only xray.location.asset is set,
                            // pointing Xray at geoDir for its geo data files.
                            config.put("env", (env == null ? new JSONObject() : env).put("xray.location.asset", geoDir.getPath()));
                            // Rules are listed in order: proxy sites go to the tunnel first, then
                            // listed domains and IPs go direct.
                            config = config.put("routing", new JSONObject().put("domainStrategy", "AsIs").put("rules", new JSONArray()
                                    .put(GeoDataInstaller.fieldRule("corvid").put("domain", new JSONArray(GeoDataInstaller.proxySites)))
                                    .put(GeoDataInstaller.fieldRule("direct").put("domain", new JSONArray(GeoDataInstaller.directSites)))
                                    .put(GeoDataInstaller.fieldRule("direct").put("ip", new JSONArray(GeoDataInstaller.directIps)))));
                        }
                        final XrayRunRequest xrayRunRequest = new XrayRunRequest(XrayAction.RUN_XRAY, new ConfigPayload(config.toString()), 1);
                        final String request = json.encodeToString(XrayRunRequest.Companion.serializer(), xrayRunRequest);
                        final TunnelLaunchRequest launchRequest = new TunnelLaunchRequest(policyConfig, null, null, request, null, null, "tun", Boolean.FALSE, true);
                        // The launch request embeds the Xray request as an already-encoded JSON
                        // string, so the config ends up string-encoded twice inside the outer
                        // JSON.
                        final byte[] bytes = json.encodeToString(TunnelLaunchRequest.Companion.serializer(), launchRequest).getBytes(Charsets.UTF_8);
                        return bytes;
                    }
                }
            }
            Failures.illegalArgument("Invalid Corvid profile");
            return null;
        } catch (final Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's
            // reachability check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original throwable, checked or
        // not, is thrown unchanged.
        throw (T) thrown;
    }
}
