// Stand-in for file_picker's internal result posts of saveFile (kinds 28 and 29), with the members the recovered code uses.
package unnamed;

import android.net.Uri;

public final class ResultPoster implements Runnable {
    private final FileSaveRequest request;
    private final Object value;
    private final byte kind;

    /** Kind 28 carries the saved Uri, kind 29 the exception that stopped the save. */
    public ResultPoster(FileSaveRequest request, Object value, byte kind) {
        this.request = request;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            request.finishWithSuccess(((Uri) value).getPath());
        } else {
            request.finishWithError("Error while saving file", ((Exception) value).getMessage());
        }
    }
}
