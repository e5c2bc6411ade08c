// Stand-in for image_picker's internal FileUriResolver scan callback: hands the scanned path on.
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanResultHandler handler;

    public ScanCompletedListener(ScanResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        handler.onPathReady(path);
    }
}
