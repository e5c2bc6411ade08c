// Stand-in for Play services' sign-in Storage (com.google.android.gms.auth.api.signin.internal.Storage), whose lock, preferences and key scheme the recovered code reads.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** The saved Google sign-in account and options, in the "com.google.android.gms.signin" preferences. */
public final class SignInStore {
    private static final Lock instanceLock = new ReentrantLock();
    private static SignInStore instance;

    public final Lock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    private SignInStore(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /** The process-wide store, made from the application context on first use. */
    public static SignInStore getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("null reference");
        }
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /** The key under which a value of the given kind is saved for one account id. */
    public static String keyFor(String prefix, String id) {
        return prefix + ":" + id;
    }

    public String getString(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /** The saved default account, or null when none is saved or it cannot be read. */
    public GoogleSignInAccount loadDefaultAccount() {
        String id = getString("defaultGoogleSignInAccount");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String json = getString(keyFor("googleSignInAccount", id));
        if (json == null) {
            return null;
        }
        try {
            return GoogleSignInAccount.zab(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
