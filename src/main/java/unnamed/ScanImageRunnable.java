/*
 * Handles an image capture result. On RESULT_OK it finds the image's path and asks
 * MediaScannerConnection to scan it; on any other result it finishes the picker with a null path.
 * Both kinds run the same steps and differ only in the byte given to the ScanResultHandler that
 * receives the scan's completion.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanImageRunnable implements Runnable
{
	/**
	 * Only the difference between 0 and any other value matters, because the default branch
	 * handles every non-zero value.
	 */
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
				// Any result but RESULT_OK finishes with a null path.
				if (resultCode == Activity.RESULT_OK) {
					// When the picker holds no URI in memory, the URI is read back from shared
					// preferences, with an empty string as the default when nothing was stored.
					Uri imageUri = picker.pendingImageUri;
					if (imageUri == null) {
						Activity activity = (Activity) picker.activityRef.delegate;
						String savedUri = activity.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE).getString("flutter_image_picker_pending_image_uri", "");
						imageUri = Uri.parse(savedUri);
					}
					String path;
					if (imageUri != null) path = imageUri.getPath();
					else path = "";
					// The scan uses the activity from scanActivityRef, while the preference lookup
					// above uses the one from activityRef. The listener wraps the handler so that
					// the picker is reached when the scan completes.
					Activity context = (Activity) picker.scanActivityRef.delegate;
					ScanResultHandler pathHandler = new ScanResultHandler(picker, (byte) 0);
					MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedListener(pathHandler));
				} else {
					picker.finishWithPath(null);
				}
				return;
			}
			default: {
				// Runs the same steps as kind 0; only the ScanResultHandler gets kind 1.
				if (resultCode == Activity.RESULT_OK) {
					Uri imageUri = picker.pendingImageUri;
					if (imageUri == null) {
						Activity activity = (Activity) picker.activityRef.delegate;
						String savedUri = activity.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE).getString("flutter_image_picker_pending_image_uri", "");
						imageUri = Uri.parse(savedUri);
					}
					String path;
					if (imageUri != null) path = imageUri.getPath();
					else path = "";
					Activity context = (Activity) picker.scanActivityRef.delegate;
					ScanResultHandler pathHandler = new ScanResultHandler(picker, (byte) 1);
					MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedListener(pathHandler));
				} else {
					picker.finishWithPath(null);
				}
				return;
			}
		}
	}

}
