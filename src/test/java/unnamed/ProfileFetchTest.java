/*
 * Tests that ProfileFetch.fetch answers false and stores nothing until an account is saved and
 * ProfileService has granted that account's device a link, and that a granted link is then stored
 * as a launch request whose Xray config carries the link's user id. Each test starts a new
 * ProfileService with device-1 registered and closes it afterwards. Accounts are written through
 * SwitchTask with a "save" call, so fetch reads them from wherever that call keeps them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodCall;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.ProfileService;

/** The account's device asks the profile service for its profile, which is kept when granted. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFetchTest {
    private static final String TOKEN = "device-token-0123456789";

    private final ServiceHandle handle = new ServiceHandle(RuntimeEnvironment.getApplication());
    private ProfileService service;

    @Before
    public void start() throws Exception {
        service = ProfileService.start();
        service.addDevice("device-1", TOKEN);
    }

    @After
    public void stop() {
        service.close();
    }

    private void saveAccount(String deviceId) throws Exception {
        String account = new JSONObject().put("device", new JSONObject()
                .put("deviceId", deviceId).put("deviceToken", TOKEN).put("deviceName", "Pixel")).toString();
        // The account JSON goes in as the call's argument, nested under "device" with id, token
        // and name.
        new SwitchTask(handle, new MethodCall("save", account), (byte) 16).invoke();
    }

    @Test
    public void keepsTheProfileOnlyOnceAccessIsGranted() throws Exception {
        // With no saved account, fetch answers false instead of throwing.
        assertFalse(ProfileFetch.INSTANCE.fetch(handle));

        saveAccount("device-1");
        // The device is known to the service but has no access yet, so fetch gives false and
        // ProfileStore stays empty.
        assertFalse(ProfileFetch.INSTANCE.fetch(handle));
        assertNull(ProfileStore.load(handle.context));

        service.grantAccess("device-1", VlessProfilesTest.LINK);
        assertTrue(ProfileFetch.INSTANCE.fetch(handle));
        TunnelLaunchRequest request = VlessProfilesTest.decode(ProfileStore.load(handle.context));
        // The user id sits at outbounds[0].settings.vnext[0].users[0].id, the same path
        // VlessProfilesTest checks.
        assertEquals(VlessProfilesTest.UUID, VlessProfilesTest.xrayConfig(request).getJSONArray("outbounds").getJSONObject(0)
                .getJSONObject("settings").getJSONArray("vnext").getJSONObject(0).getJSONArray("users").getJSONObject(0).getString("id"));
    }

    @Test
    public void unknownDeviceIsNoProfileAndABadLinkThrows() throws Exception {
        // device-2 was never added to the service, so an unknown device counts as no profile, not
        // as an error.
        saveAccount("device-2");
        assertFalse(ProfileFetch.INSTANCE.fetch(handle));

        saveAccount("device-1");
        // The granted link names a different host, which ConfigParser rejects; fetch lets that
        // IllegalArgumentException through and stores nothing.
        service.grantAccess("device-1", VlessProfilesTest.LINK.replace("@corvid.example", "@other.example"));
        assertThrows(IllegalArgumentException.class, () -> ProfileFetch.INSTANCE.fetch(handle));
        assertNull(ProfileStore.load(handle.context));
    }
}
