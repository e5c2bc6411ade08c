// Stand-in for the shared_preferences plugin's asynchronous API (no registry serves the Flutter
// plugins): each call writes to the app's SharedPreferences at once and returns Unit.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class SharedPreferencesAsyncApiRegistrar {
    private final SharedPreferences preferences;

    public SharedPreferencesAsyncApiRegistrar(Context context) {
        preferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    public Object setDouble(String key, double value, Object options, Continuation<? super Unit> continuation) {
        preferences.edit().putString(key, Double.toString(value)).apply();
        return Unit.INSTANCE;
    }

    public Object setDeprecatedStringList(String key, List<String> value, Continuation<? super Unit> continuation) {
        preferences.edit().putStringSet(key, new HashSet<>(value)).apply();
        return Unit.INSTANCE;
    }
}
