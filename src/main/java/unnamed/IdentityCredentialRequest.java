// Stand-in for the play-services-identity-credentials request record sent by call 9; its fields are the request's extras.
package unnamed;

import android.os.Bundle;

public final class IdentityCredentialRequest extends SafeParcelRecord {
    public IdentityCredentialRequest(Bundle extras) {
        super(extras);
    }
}
