// Stand-in for Play services Fido's PublicKeyCredential record, whose safe-parcel constructor is not public; ParcelCreator type 7 reads it.
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

/**
 * Fields 1 to 8 are, in order, the id, type, raw id, attestation, assertion and error responses,
 * extension outputs and attachment; writeToParcel leaves out any that are null.
 */
public final class PublicKeyCredential extends SafeParcelRecord {
    /**
     * Android finds a Parcelable's creator through this static field named CREATOR.
     */
    public static final Parcelable.Creator<PublicKeyCredential> CREATOR = new ParcelCreator((byte) 7);

    public PublicKeyCredential(String id, String type, byte[] rawId, AuthenticatorAttestationResponse attestationResponse, AuthenticatorAssertionResponse assertionResponse, AuthenticatorErrorResponse errorResponse, AuthenticationExtensionsClientOutputs clientExtensionResults, String authenticatorAttachment) {
        // The base class numbers fields by argument position, so the order of these arguments
        // matters.
        super(id, type, rawId, attestationResponse, assertionResponse, errorResponse, clientExtensionResults, authenticatorAttachment);
    }
}
