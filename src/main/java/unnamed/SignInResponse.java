// Stand-in for Play services base's internal sign-in response parcel (signin.internal.zak), with the
// members the recovered code uses.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class SignInResponse {
    public final ConnectionResult status;
    /** Present when the sign-in succeeded. */
    public final ResolveAccountResponse resolveResult;

    public SignInResponse(ConnectionResult status, ResolveAccountResponse resolveResult) {
        this.status = status;
        this.resolveResult = resolveResult;
    }
}
