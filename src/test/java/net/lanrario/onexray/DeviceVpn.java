package net.lanrario.onexray;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;

/**
 * The device's side of a VPN, which Robolectric does not have: the consent the user gives once
 * (prepare), the TUN device (establish, here a file) and socket protection. The device's user
 * accepts the consent screen unless a test says otherwise.
 */
public final class DeviceVpn {
    public static final String CONSENT_ACTION = "android.net.vpn.PREPARE";

    public static boolean consentGiven;
    public static boolean userAccepts = true;

    private DeviceVpn() {}

    public static void reset() {
        consentGiven = false;
        userAccepts = true;
    }

    @Implements(VpnService.class)
    public static class ShadowVpnService extends ShadowService {
        @Implementation
        protected static Intent prepare(Context context) {
            return consentGiven ? null : new Intent(CONSENT_ACTION);
        }

        @Implementation
        protected boolean protect(int socket) {
            return true;
        }
    }

    @Implements(VpnService.Builder.class)
    public static class ShadowBuilder {
        @RealObject private VpnService.Builder builder;

        /** The apps left out of the tunnel, as the device's routing would keep them. */
        public final List<String> disallowedApps = new ArrayList<>();

        @Implementation
        protected VpnService.Builder addDisallowedApplication(String packageName) {
            disallowedApps.add(packageName);
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            if (!consentGiven) return null;
            File tun = File.createTempFile("tun", null);
            tun.deleteOnExit();
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }
}
