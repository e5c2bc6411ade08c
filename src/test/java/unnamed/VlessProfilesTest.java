/*
 * Tests that ConfigParser.parse turns one accepted profile link into a serialized
 * TunnelLaunchRequest and rejects links that differ from it. LINK, UUID, decode and xrayConfig are
 * shared with ProfileFetchTest. decode reads the bytes as UTF-8 JSON. xrayConfig decodes the
 * nested XrayRunRequest, checks its action, and returns its config as JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlinx.serialization.json.Json;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A profile link becomes the launch request the VPN service runs, and no other link does. */
@RunWith(RobolectricTestRunner.class)
public class VlessProfilesTest {
    static final String UUID = "0f8c4a1e-3b2d-4c5e-9f60-7a8b9c0d1e2f";
    static final String QUERY = "encryption=none&security=tls&type=xhttp&sni=corvid.example&alpn=h2&host=corvid.example&path=%2F_vpn%2Fxhttp%2F&mode=auto";
    /**
     * Built from parts so the rejection cases can change one part at a time.
     */
    static final String LINK = "vless://" + UUID + "@corvid.example:443?" + QUERY;

    private final Context context = RuntimeEnvironment.getApplication();

    /** The launch request's Xray config, decoded the way the VPN service reads it. */
    static JSONObject xrayConfig(TunnelLaunchRequest request) throws Exception {
        // The Xray request is a JSON string inside the launch request and is decoded a second time
        // here.
        XrayRunRequest run = Json.Default.decodeFromString(XrayRunRequest.Companion.serializer(), request.getXrayRequest());
        assertEquals(XrayAction.RUN_XRAY, run.getAction());
        return new JSONObject(run.getPayload().getConfig());
    }

    static TunnelLaunchRequest decode(byte[] bytes) {
        return Json.Default.decodeFromString(TunnelLaunchRequest.Companion.serializer(), new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void linkBecomesLaunchRequestWithRouting() throws Exception {
        TunnelLaunchRequest request = decode(ConfigParser.INSTANCE.parse(context, LINK));
        // The policy lists the app's own package, and nothing else, under DISALLOW.
        assertEquals(AccessPolicy.DISALLOW, request.getPolicy().getPolicy());
        assertEquals(List.of(context.getPackageName()), request.getPolicy().getPackages());
        assertEquals("tun", request.getInterfaceName());

        JSONObject config = xrayConfig(request);
        JSONArray outbounds = config.getJSONArray("outbounds");
        assertEquals(UUID, outbounds.getJSONObject(0).getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
                .getJSONArray("users").getJSONObject(0).getString("id"));
        // The second outbound is tagged "direct".
        assertEquals("direct", outbounds.getJSONObject(1).getString("tag"));
        // Geo assets are looked up in vrubi-geo under the files directory.
        assertEquals(new File(context.getFilesDir(), "vrubi-geo").getPath(), config.getJSONObject("env").getString("xray.location.asset"));
        JSONArray rules = config.getJSONObject("routing").getJSONArray("rules");
        // These checks depend on rule order: the first rule carries domains, and the third carries
        // IPs, checked at index 1.
        assertEquals("corvid", rules.getJSONObject(0).getString("outboundTag"));
        assertEquals("geosite:youtube", rules.getJSONObject(0).getJSONArray("domain").getString(0));
        assertEquals("geoip:ru", rules.getJSONObject(2).getJSONArray("ip").getString(1));
    }

    @Test
    public void rejectsEveryOtherLink() {
        // Each variant differs from LINK in one respect: host, port, an extra parameter, a
        // repeated parameter, sni, a path, a shortened id, or the scheme.
        for (String link : List.of(
                "vless://" + UUID + "@other.example:443?" + QUERY,
                "vless://" + UUID + "@corvid.example:8443?" + QUERY,
                LINK + "&flow=xtls-rprx-vision",
                LINK.replace("mode=auto", "mode=auto&mode=auto"),
                LINK.replace("sni=corvid.example", "sni=other.example"),
                "vless://" + UUID + "@corvid.example:443/path?" + QUERY,
                "vless://" + UUID.substring(1) + "@corvid.example:443?" + QUERY,
                "vmess://" + UUID + "@corvid.example:443?" + QUERY)) {
            // The link is the assertion message, so a failure names the link that parsed.
            assertThrows(link, IllegalArgumentException.class, () -> ConfigParser.INSTANCE.parse(context, link));
        }
    }
}
