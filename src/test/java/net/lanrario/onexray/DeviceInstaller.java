package net.lanrario.onexray;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's package installer where Robolectric lacks it: it reads an archive's signing
 * certificates (the framework's JAR reader is native) and answers a committed session as the system
 * installer does, through the app's status receiver: the user must confirm (its screen, which
 * userConfirms plays), then success.
 */
public final class DeviceInstaller {
    /** The release the build makes: the app at versionCode 2 ("1.1"), signed with the app's key. */
    public static final File RELEASE = new File("target/release.apk");

    private static final Map<Integer, IntentSender> committed = new ConcurrentHashMap<>();

    private DeviceInstaller() {}

    /** The signing certificate of an archive's JAR signature, as the framework reads it; null if none. */
    public static SigningInfo signingInfo(File archive) throws IOException, CertificateEncodingException {
        try (JarFile jar = new JarFile(archive)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            if (manifest == null) return null;
            // Read whole, so the entry's digest is checked against its signature.
            try (InputStream in = jar.getInputStream(manifest)) {
                in.readAllBytes();
            }
            Certificate[] certificates = manifest.getCertificates();
            if (certificates == null) return null;
            SigningInfo info = Shadow.newInstanceOf(SigningInfo.class);
            ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(new Signature[] {new Signature(certificates[0].getEncoded())});
            return info;
        }
    }

    /** The user confirms the installer's screen (its intent, which names the session): success. */
    public static void userConfirms(Intent confirm) {
        int session = confirm.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
        IntentSender receiver = committed.remove(session);
        if (receiver != null) answer(receiver, session, PackageInstaller.STATUS_SUCCESS, null);
    }

    private static void answer(IntentSender receiver, int session, int status, Intent confirm) {
        Intent result = new Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, session).putExtra(PackageInstaller.EXTRA_STATUS, status);
        if (confirm != null) result.putExtra(Intent.EXTRA_INTENT, confirm);
        try {
            receiver.sendIntent(RuntimeEnvironment.getApplication(), 0, result, null, null);
        } catch (IntentSender.SendIntentException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Archives: the framework parses the manifest; the signing certificates are read here. */
    @Implements(PackageManager.class)
    public static class Archives extends ShadowPackageManager {
        @Implementation
        protected static PackageInfo getPackageArchiveInfo(String path, PackageManager.PackageInfoFlags flags) {
            long signing = PackageManager.GET_SIGNING_CERTIFICATES;
            PackageInfo info = reflector(Parser.class, RuntimeEnvironment.getApplication().getPackageManager())
                    .getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(flags.getValue() & ~signing));
            if (info == null || (flags.getValue() & signing) == 0) return info;
            try {
                info.signingInfo = signingInfo(new File(path));
            } catch (IOException | CertificateEncodingException | SecurityException e) {
                return null;
            }
            return info;
        }
    }

    @ForType(PackageManager.class)
    interface Parser {
        @Direct
        PackageInfo getPackageArchiveInfo(String path, PackageManager.PackageInfoFlags flags);
    }

    /** A committed session: the installer asks for the user's confirmation. */
    @Implements(PackageInstaller.Session.class)
    public static class Session extends ShadowPackageInstaller.ShadowSession {
        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            int session = ReflectionHelpers.getField(this, "sessionId");
            committed.put(session, statusReceiver);
            Intent confirm = new Intent(PackageInstaller.ACTION_CONFIRM_INSTALL).putExtra(PackageInstaller.EXTRA_SESSION_ID, session);
            answer(statusReceiver, session, PackageInstaller.STATUS_PENDING_USER_ACTION, confirm);
        }
    }
}
