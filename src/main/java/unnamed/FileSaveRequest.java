// Stand-in for file_picker's internal FilePickerDelegate, with the members the recovered code uses.
package unnamed;

import android.app.Activity;

public abstract class FileSaveRequest {
    public Activity activity;
    /** The bytes to write to the document the user picked. */
    public byte[] fileBytes;
    /** The file name the save was asked for. */
    public String saveFileName;
    /** The MIME type of the saved file. */
    public String saveFileType;

    /** Answers the pending method call with data. */
    public abstract void finishWithSuccess(Object data);

    /** Answers the pending method call with an error. */
    public abstract void finishWithError(String errorCode, String errorMessage);
}
