// Stand-in for image_picker's internal ImagePickerDelegate, with the members the recovered code uses.
package unnamed;

import android.net.Uri;

public abstract class ImagePickerHandler {
    /** The camera's output Uri of the capture in progress, or null after a restart. */
    public Uri pendingImageUri;
    /** The plugin's cache; its delegate is the activity whose preferences keep the pending Uri. */
    public ActivityRef activityRef;
    /** The file Uri resolver; its delegate is the activity that runs the media scan. */
    public ActivityRef scanActivityRef;

    /** Answers the pending call with the captured file's path, or null when nothing was taken. */
    public abstract void finishWithPath(String path);
}
