// Stand-in for androidx.credentials' Google provider (credentials-play-services-auth over Play
// services), which Credential Manager finds through the manifest's CREDENTIAL_PROVIDER_KEY. No
// Google sign-in service runs here: it answers a Sign in with Google request from the request
// itself, but only for a web client id registered for the app and an account signed in on the
// device, which only a test's own call sets (by default there is none: no credential).
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
    /** The OAuth web client ids of the app's Google Cloud project. */
    public static final Set<String> registeredClients = ConcurrentHashMap.newKeySet();
    /** The Google account signed in on the device, or null. */
    public static volatile String account;

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetCredentialException error = new NoCredentialException("No credentials available");
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!(option instanceof GetSignInWithGoogleOption)) continue;
            GetSignInWithGoogleOption google = (GetSignInWithGoogleOption) option;
            String signedIn = account;
            if (!registeredClients.contains(google.getServerClientId())) {
                error = new GetCredentialUnknownException("[28444] Developer console is not set up correctly.");
            } else if (signedIn != null) {
                GoogleIdTokenCredential credential = new GoogleIdTokenCredential(signedIn, idToken(google, signedIn), null, null, null, null, null);
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                return;
            }
        }
        GetCredentialException failure = error;
        executor.execute(() -> callback.onError(failure));
    }

    /** An unsigned ID token (JWT) for the request's client and nonce: no Google key signs it here. */
    private static String idToken(GetSignInWithGoogleOption option, String email) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", option.getServerClientId())
                    .put("sub", email).put("email", email).put("nonce", option.getNonce()).put("iat", now).put("exp", now + 3600);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** Signing out of the app keeps the account on the device, so there is nothing to clear here. */
    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
                                  CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not offered by this provider")));
    }

    // The Play-services task callbacks under the names R8 gave them, which the minified app's
    // CallbackAdapter (kinds 7 to 9) calls: each hands the task's result to its lambda.
    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(Function1 handler, Object result) {
        handler.invoke(result);
    }

    public static void $r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8(Function1 handler, Object result) {
        handler.invoke(result);
    }

    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(Function1 handler, Object result) {
        handler.invoke(result);
    }
}
