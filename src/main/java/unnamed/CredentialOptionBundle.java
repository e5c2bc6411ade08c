package unnamed;

import android.os.Bundle;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import java.util.Collections;
import java.util.Set;

public final class CredentialOptionBundle {
   public final Bundle requestBundle;
   public final Bundle candidateBundle;
   public final Set allowedTypes;
   public final String serverClientId;
   public final String filterByAccount;

   /**
    * Two identical bundles are built. Both allow auto-select and carry type priority 2000.
    */
   public CredentialOptionBundle(String serverClientId, String filterToken) {
      // Throws NullPointerException on a null id.
      serverClientId.getClass();
      Bundle bundle = new GetSignInWithGoogleOption(serverClientId, null, filterToken).getRequestData();
      Bundle candidateBundle = new GetSignInWithGoogleOption(serverClientId, null, filterToken).getCandidateQueryData();
      this.requestBundle = bundle;
      this.candidateBundle = candidateBundle;
      this.allowedTypes = Collections.emptySet();
      bundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
      candidateBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
      bundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
      candidateBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
      this.serverClientId = serverClientId;
      this.filterByAccount = filterToken;
      // An empty id has already failed in GetSignInWithGoogleOption, with the same message.
      if (serverClientId.length() <= 0) {
         Logger2.fail("serverClientId should not be empty");
         throw null;
      }
   }
}
