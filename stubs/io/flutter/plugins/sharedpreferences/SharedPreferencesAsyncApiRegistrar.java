// Stand-in for the shared_preferences plugin's asynchronous API (no registry serves the Flutter
// plugins): its values live in the DataStore "FlutterSharedPreferences" (StoreProvider), doubles and
// deprecated string lists as prefixed strings.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.util.Base64;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.StoreProvider;

public class SharedPreferencesAsyncApiRegistrar {
    static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";
    static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";

    public final Context context;

    public SharedPreferencesAsyncApiRegistrar(Context context) {
        this.context = context;
    }

    public Object setDouble(String key, double value, Object options, Continuation<? super Unit> continuation) {
        return setString(key, DOUBLE_PREFIX + value, continuation);
    }

    public Object setDeprecatedStringList(String key, List<String> value, Continuation<? super Unit> continuation) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(value));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return setString(key, LIST_PREFIX + Base64.encodeToString(bytes.toByteArray(), 0), continuation);
    }

    private Object setString(String key, String value, Continuation continuation) {
        return PreferencesKt.edit(StoreProvider.forContext(context).store, (preferences, c) -> {
            ((MutablePreferences) preferences).set(PreferencesKeys.stringKey(key), value);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** A prefixed string back as its double or list; anything else as it is. */
    public Object transformPref(Object value) {
        if (value instanceof String && ((String) value).startsWith(DOUBLE_PREFIX)) {
            return Double.valueOf(((String) value).substring(DOUBLE_PREFIX.length()));
        }
        if (value instanceof String && ((String) value).startsWith(LIST_PREFIX)) {
            byte[] bytes = Base64.decode(((String) value).substring(LIST_PREFIX.length()), 0);
            // Any serializable class is read back here, unlike the public
            // shared_preferences_android plugin, whose list decoding uses an ObjectInputStream
            // that accepts only ArrayList and String.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return value;
    }
}
