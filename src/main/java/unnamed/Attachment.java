// Stand-in for Play services Fido's PublicKeyCredential record, whose safe-parcel constructor is not public; ParcelCreator type 7 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

public final class Attachment extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Attachment> CREATOR = new ParcelCreator((byte) 7);

    public final String id;
    public final String type;
    public final byte[] rawId;
    public final AuthenticatorAttestationResponse attestationResponse;
    public final AuthenticatorAssertionResponse assertionResponse;
    public final AuthenticatorErrorResponse errorResponse;
    public final CompositeRecord clientExtensionResults;
    public final String authenticatorAttachment;

    public Attachment(String id, String type, byte[] rawId, AuthenticatorAttestationResponse attestationResponse, AuthenticatorAssertionResponse assertionResponse, AuthenticatorErrorResponse errorResponse, CompositeRecord clientExtensionResults, String authenticatorAttachment) {
        this.id = id;
        this.type = type;
        this.rawId = rawId;
        this.attestationResponse = attestationResponse;
        this.assertionResponse = assertionResponse;
        this.errorResponse = errorResponse;
        this.clientExtensionResults = clientExtensionResults;
        this.authenticatorAttachment = authenticatorAttachment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.writeString(dest, 2, type, false);
        SafeParcelWriter.writeByteArray(dest, 3, rawId, false);
        SafeParcelWriter.writeParcelable(dest, 4, attestationResponse, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, assertionResponse, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, errorResponse, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, clientExtensionResults, flags, false);
        SafeParcelWriter.writeString(dest, 8, authenticatorAttachment, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
