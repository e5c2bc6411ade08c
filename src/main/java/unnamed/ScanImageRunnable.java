package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Both kinds do the same work and differ only in which ScanResultHandler variant receives the scan
 * result.
 */
public final class ScanImageRunnable implements Runnable
{
	public final byte kind;

	public final ImagePickerHandler picker;

	public final int resultCode;

	public ScanImageRunnable(ImagePickerHandler picker, int resultCode, byte kind) {
		this.kind = kind;
		this.picker = picker;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				// -1 is Activity.RESULT_OK; any other code finishes with a null path.
				if (resultCode == -1) {
					Uri data_uri = picker.pendingImageUri;
					// When the in-memory URI is null, the copy saved in shared preferences is used
					// instead.
					if (data_uri == null) {
						Activity host = (Activity) picker.activityRef.delegate;
						String uri_str = host.getSharedPreferences("flutter_image_picker_shared_preference", 0).getString("flutter_image_picker_pending_image_uri", "");
						data_uri = Uri.parse(uri_str);
					}
					String path;
					if (data_uri != null) path = data_uri.getPath();
					else path = "";
					Activity context = (Activity) picker.scanActivityRef.delegate;
					ScanResultHandler o2 = new ScanResultHandler(picker, (byte) 0);
					// A single path is scanned with no MIME types given; the result arrives
					// through the listener, not here.
					MediaScannerConnection.scanFile(context, new String[]{path}, (String[]) null, new ScanCompletedListener(o2));
				} else {
					picker.finishWithPath(null);
				}
				return;
			}
			default: {
				if (resultCode == -1) {
					Uri data_uri2 = picker.pendingImageUri;
					if (data_uri2 == null) {
						Activity host2 = (Activity) picker.activityRef.delegate;
						String uri_str2 = host2.getSharedPreferences("flutter_image_picker_shared_preference", 0).getString("flutter_image_picker_pending_image_uri", "");
						data_uri2 = Uri.parse(uri_str2);
					}
					String path2;
					if (data_uri2 != null) path2 = data_uri2.getPath();
					else path2 = "";
					Activity context2 = (Activity) picker.scanActivityRef.delegate;
					ScanResultHandler o3 = new ScanResultHandler(picker, (byte) 1);
					MediaScannerConnection.scanFile(context2, new String[]{path2}, (String[]) null, new ScanCompletedListener(o3));
				} else {
					picker.finishWithPath(null);
				}
				return;
			}
		}
	}

}
