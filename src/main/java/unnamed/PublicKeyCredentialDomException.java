/*
 * A credential-retrieval exception for a DomError. Its type string is a fixed prefix joined with
 * the DomError's type, and the constructor also rejects an empty type.
 */
package unnamed;

import androidx.credentials.exceptions.domerrors.DomError;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialException;

public final class PublicKeyCredentialDomException extends GetPublicKeyCredentialException {
	
	public static final int TYPE_NONE = 0;
	public static final int TYPE_DEFAULT;

	static {
		TYPE_DEFAULT = 0;
	}
	
	public PublicKeyCredentialDomException(
		final DomError domError, final String message
	) {
		// For a DomError whose type is "X", the type becomes the prefix followed directly by "X".
		// A null domError fails here with NullPointerException.
		super("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(domError.getType()), message);
		if ("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(domError.getType()).length() <= 0) {
			Failures.illegalArgument("type must not be empty");
			throw null;
		}
	}

}
