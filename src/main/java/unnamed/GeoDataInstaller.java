/*
 * Copies bundled routing data files from the app assets into a folder under the files dir, and
 * keeps fixed lists of site and IP rule names for proxied and direct routing. The copy is skipped
 * only when the stored version file equals the bundled one and every data file is non-empty. Each
 * file is replaced through AtomicFile.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import android.content.Context;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeoDataInstaller {
   public static final List geoFiles;
   public static final List proxySites;
   public static final List directSites;
   public static final List directIps;

   /**
    * Copies the bundled routing data into app storage unless the stored copy already matches the
    * bundled version. Returns the data directory, or null on failure.
    */
   public static File extractGeoAssets(Context context) {
      try {
         File directory = new File(context.getFilesDir(), "vrubi-geo");
         // The version bytes are read in full first. If reading throws, closeFinally closes the
         // stream and keeps the read exception.
         InputStream versionStream = context.getAssets().open("vrubi-geo/version.txt");
         byte[] bundledVersion;
         try {
            bundledVersion = ByteStreamsKt.readBytes(versionStream);
         } catch (Throwable e) {
            CloseableKt.closeFinally(versionStream, e);
            throw e;
         }
         versionStream.close();

         File versionFile = new File(directory, "version.txt");
         if (versionFile.isFile() && Arrays.equals(FileUtils.readBytes(versionFile), bundledVersion)) {
            boolean needsExtract = false;
            // A missing file also reports length 0, so if geosite.dat or geoip.dat is absent or
            // empty, the whole set is extracted again.
            for (Object element : geoFiles) {
               String name = (String)element;
               if (new File(directory, name).length() > 0L) {
                  continue;
               }

               needsExtract = true;
               break;
            }

            if (!needsExtract) {
               return directory;
            }
         }

         // If mkdirs fails, the thrown exception is caught below and null is returned.
         if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Routing data directory is unavailable");
         }

         for (Object element : geoFiles) {
            String name = (String)element;
            File target = new File(directory, name);
            InputStream assetStream = context.getAssets().open("vrubi-geo/" + name);
            byte[] assetBytes;
            try {
               assetBytes = ByteStreamsKt.readBytes(assetStream);
            } catch (Throwable e) {
               CloseableKt.closeFinally(assetStream, e);
               throw e;
            }
            assetStream.close();

            // If writing throws, failWrite restores the previous file, so a failed copy does not
            // leave a partial file.
            AtomicFile atomicFile = new AtomicFile(target);
            FileOutputStream stream = atomicFile.startWrite();
            try {
               stream.write(assetBytes);
               atomicFile.finishWrite(stream);
            } catch (Exception e) {
               atomicFile.failWrite(stream);
               throw e;
            }
         }

         // The version file is written only after every data file. A run that fails before this
         // point leaves the stored version unchanged, and a later call repeats the check.
         AtomicFile atomicFile = new AtomicFile(versionFile);
         FileOutputStream stream = atomicFile.startWrite();
         try {
            stream.write(bundledVersion);
            atomicFile.finishWrite(stream);
         } catch (Exception e) {
            atomicFile.failWrite(stream);
            throw e;
         }

         return directory;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns a JSON object with type set to field and outboundTag set to the argument, so
    * fieldRule("direct") gives {"type":"field","outboundTag":"direct"}.
    */
   public static JSONObject fieldRule(String outboundTag) throws JSONException {
      return new JSONObject().put("type", "field").put("outboundTag", outboundTag);
   }

   static {
      String[] values = new String[]{"geosite.dat", "geoip.dat"};
      geoFiles = ArraysKt.asList(values);
      values = new String[]{"geosite:youtube", "geosite:telegram", "geosite:github", "geosite:google-play", "geosite:google-deepmind"};
      proxySites = ArraysKt.asList(values);
      values = new String[]{"geosite:private", "geosite:category-ru"};
      directSites = ArraysKt.asList(values);
      values = new String[]{"geoip:private", "geoip:ru"};
      directIps = ArraysKt.asList(values);
   }
}
