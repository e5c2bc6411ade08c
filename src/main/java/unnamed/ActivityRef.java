// Stand-in for image_picker's internal holders of the activity (ImagePickerCache, FileUriResolver), with the member the recovered code uses.
package unnamed;

public final class ActivityRef {
    public final Object delegate;

    public ActivityRef(Object delegate) {
        this.delegate = delegate;
    }
}
