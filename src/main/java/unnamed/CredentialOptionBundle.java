/*
 * Builds the request and candidate-query bundles of a Sign in with Google credential option from a
 * server client id and an optional nonce. Both bundles then get auto-select allowed and a type
 * priority of 2000. The allowed-provider set is always empty.
 */
package unnamed;

import android.os.Bundle;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import java.util.Collections;
import java.util.Set;

public final class CredentialOptionBundle {
   public final Bundle requestData;
   public final Bundle candidateQueryData;
   public final Set allowedProviders;
   public final String serverClientId;
   public final String nonce;

   public CredentialOptionBundle(String serverClientId, String nonce) {
      // getClass() acts as a null check, so a null id throws NullPointerException before any
      // bundle is built.
      serverClientId.getClass();
      Bundle requestData = new GetSignInWithGoogleOption(serverClientId, null, nonce).getRequestData();
      Bundle candidateQueryData = new GetSignInWithGoogleOption(serverClientId, null, nonce).getCandidateQueryData();
      this.requestData = requestData;
      this.candidateQueryData = candidateQueryData;
      this.allowedProviders = Collections.emptySet();
      // Each of the two keys is written into both bundles, so the request data and the candidate
      // query carry the same flag and priority.
      requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
      candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
      requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
      candidateQueryData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
      this.serverClientId = serverClientId;
      this.nonce = nonce;
      // An empty id has already failed in GetSignInWithGoogleOption, with the same message.
      if (serverClientId.length() <= 0) {
         Failures.illegalArgument("serverClientId should not be empty");
         throw null;
      }
   }
}
