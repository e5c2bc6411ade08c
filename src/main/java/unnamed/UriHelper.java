// Stand-in for file_picker's internal FileUtils.maybeRenameGenericMimeDuplicate, with the members the recovered code uses.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UriHelper {
    private static final int MAX_RENAME_ATTEMPTS = 20;

    private UriHelper() {}

    /**
     * Gives the saved document the name that was asked for. A provider that found the name taken
     * names it "name.ext (N)"; the document is renamed to "name (N).ext", or to the next free N.
     * Returns the document's Uri after the renaming, or uri when nothing is renamed.
     */
    public static Uri buildUri(Context context, Uri uri, String fileName, String mimeType) {
        if (fileName == null || fileName.trim().isEmpty()) {
            return uri;
        }
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1);
        if (extension.trim().isEmpty()) {
            return uri;
        }
        String currentName = displayName(context, uri);
        if (currentName == null) {
            return uri;
        }
        String ext = Pattern.quote(extension);
        String baseName = currentName;
        int suffix = 0;
        Matcher m;
        if ((m = Pattern.compile("^(.*)\\." + ext + " \\((\\d+)\\)$").matcher(currentName)).matches()
                || (m = Pattern.compile("^(.*) \\((\\d+)\\)\\." + ext + "$").matcher(currentName)).matches()) {
            baseName = m.group(1);
            suffix = Integer.parseInt(m.group(2));
        } else if ((m = Pattern.compile("^(.*)\\." + ext + "$").matcher(currentName)).matches()) {
            baseName = m.group(1);
        }
        // Suffixes left in the base name add up, so names do not nest: "a (1) (1)" is "a" with 2.
        Pattern trailing = Pattern.compile("^(.*) \\((\\d+)\\)$");
        while ((m = trailing.matcher(baseName)).matches()) {
            baseName = m.group(1);
            suffix += Integer.parseInt(m.group(2));
        }
        Uri finalUri = uri;
        for (int attempts = 0; attempts < MAX_RENAME_ATTEMPTS; ) {
            String targetName = suffix > 0 ? baseName + " (" + suffix + ")." + extension : baseName + "." + extension;
            if (attempts == 0 && targetName.equals(currentName)) {
                return uri;
            }
            try {
                Uri newUri = DocumentsContract.renameDocument(context.getContentResolver(), finalUri, targetName);
                if (newUri != null) {
                    finalUri = newUri;
                    if (targetName.equals(displayName(context, newUri))) {
                        return finalUri;
                    }
                }
            } catch (Exception e) {
                if (attempts + 1 >= MAX_RENAME_ATTEMPTS) {
                    Log.w("FilePickerUtils", "Failed to normalize saved document name from '" + currentName + "' to '"
                            + targetName + "' after " + MAX_RENAME_ATTEMPTS + " attempts. MIME=" + mimeType + ", error=" + e);
                }
            }
            suffix++;
            attempts++;
        }
        return finalUri;
    }

    private static String displayName(Context context, Uri uri) {
        String result = null;
        try {
            if ("content".equals(uri.getScheme())) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                    }
                }
            }
            if (result == null && uri.getPath() != null) {
                result = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
            }
        } catch (Exception e) {
            Log.e("FilePickerUtils", "Failed to handle file name: " + e);
        }
        return result;
    }
}
