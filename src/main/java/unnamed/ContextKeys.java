// Stand-in for Glance's private GlanceAppWidgetManager preference keys, with the members the recovered code uses.
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ContextKeys {
    private ContextKeys() {}

    /** The class names of the app-widget receivers Glance knows of. */
    public static final Preferences.Key PROVIDERS = PreferencesKeys.stringSetKey("list::Providers");
}
