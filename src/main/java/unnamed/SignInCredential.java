// Stand-in for Play services Identity's SignInCredential, whose safe-parcel constructor is not public; ParcelCreator type 2 reads it.
package unnamed;

import android.net.Uri;
import android.os.Parcelable;

public final class SignInCredential extends SafeParcelRecord {
    public static final Parcelable.Creator<SignInCredential> CREATOR = new ParcelCreator((byte) 2);

    public SignInCredential(String id, String displayName, String givenName, String familyName, Uri profilePictureUri, String password, String googleIdToken, String phoneNumber, PublicKeyCredential publicKeyCredential) {
        super(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken, phoneNumber, publicKeyCredential);
    }
}
