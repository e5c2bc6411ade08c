/*
 * Checks that GeoDataInstaller.extractGeoAssets copies the bundled geoip.dat asset into a
 * vrubi-geo folder under the app's files directory and returns that folder. A repeat call keeps an
 * existing non-empty copy while version.txt still matches. It copies again when the file is empty
 * or when version.txt names another version.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundled routing data is copied into the app's files once per version. */
@RunWith(RobolectricTestRunner.class)
public class GeoDataInstallerTest {
    @Test
    public void extractsOncePerVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] bundled;
        try (InputStream in = context.getAssets().open("vrubi-geo/geoip.dat")) {
            // The asset's own bytes are the reference, so every later check compares against
            // whatever is bundled rather than a fixed size or hash.
            bundled = in.readAllBytes();
        }
        File dir = GeoDataInstaller.extractGeoAssets(context);
        assertEquals(new File(context.getFilesDir(), "vrubi-geo"), dir);
        File geoip = new File(dir, "geoip.dat");
        assertArrayEquals(bundled, Files.readAllBytes(geoip.toPath()));

        // The same version keeps the copy it has.
        Files.write(geoip.toPath(), "kept".getBytes());
        // "kept" acts as a marker: any fresh copy would restore the bundled bytes, so still
        // reading "kept" proves the second call did not copy.
        assertEquals(dir, GeoDataInstaller.extractGeoAssets(context));
        assertEquals("kept", Files.readString(geoip.toPath()));

        // An empty file, or another version, is copied again.
        Files.write(geoip.toPath(), new byte[0]);
        GeoDataInstaller.extractGeoAssets(context);
        assertArrayEquals(bundled, Files.readAllBytes(geoip.toPath()));
        Files.write(geoip.toPath(), "kept".getBytes());
        // geoip.dat still holds the non-empty "kept" here, so only the changed version.txt can
        // make this call copy again.
        Files.write(new File(dir, "version.txt").toPath(), "0\n".getBytes());
        GeoDataInstaller.extractGeoAssets(context);
        assertArrayEquals(bundled, Files.readAllBytes(geoip.toPath()));
    }
}
