// Stands for the Flutter embedding's LocalizationPlugin message handler (kind 20): it answers string lookups with the app's string resources.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class LocalizationMessageHandler implements LocalizedStringSource {
    public final Object target;
    public final byte kind;

    public LocalizationMessageHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 20: the app's string resource named key, in locale when one is given. */
    @Override
    public String getString(String key, String locale) {
        LocaleChannelHandler plugin = (LocaleChannelHandler) target;
        Context context = plugin.context;
        if (locale != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(LocaleChannelHandler.parseLocale(locale));
            context = context.createConfigurationContext(config);
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "string", plugin.context.getPackageName());
        return id != 0 ? resources.getString(id) : null;
    }
}
