// Stand-in for the bundled plugin's holder of its SharedPreferences (SuspendTaskRunner kind 11), with the members the recovered code uses.
package unnamed;

import android.content.SharedPreferences;

public interface PreferenceHolder {
    SharedPreferences getPreferences();
}
