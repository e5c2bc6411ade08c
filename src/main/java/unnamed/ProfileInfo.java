// Stand-in for Play services Identity's SignInCredential, whose safe-parcel constructor is not public; ParcelCreator type 2 reads it.
package unnamed;

import android.net.Uri;
import android.os.Parcelable;

public final class ProfileInfo extends SafeParcelRecord {
    public static final Parcelable.Creator<ProfileInfo> CREATOR = new ParcelCreator((byte) 2);

    public ProfileInfo(String id, String displayName, String givenName, String familyName, Uri profilePictureUri, String password, String googleIdToken, String phoneNumber, Attachment publicKeyCredential) {
        super(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken, phoneNumber, publicKeyCredential);
    }
}
