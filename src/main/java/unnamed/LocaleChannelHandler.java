/*
 * Bridges the device's locale settings to a localization channel. The constructor attaches a
 * message handler to the channel as its strings provider. parseLocale turns a tag string into a
 * Locale. sendLocales flattens a Configuration's locale list into strings and invokes "setLocale"
 * on the channel's inner channel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleChannelHandler {
    public final LocalizationChannel channel;
    public final Context context;

    public LocaleChannelHandler(Context context, LocalizationChannel channel) {
        // The handler is given this object and the byte tag 20. It is only attached to the channel
        // after both fields are set.
        LocalizationMessageHandler handler = new LocalizationMessageHandler(this, (byte) 20);
        this.context = context;
        this.channel = channel;
        channel.stringsProvider = handler;
    }

    // Parses tags such as "en_US" or "zh-Hant-TW" into language, optional script and optional region.
    public static Locale parseLocale(String languageTag) {
        Locale.Builder builder = new Locale.Builder();
        // Underscores become hyphens before splitting, so "en_US" gives {"en","US"} and
        // "zh-Hant-TW" gives {"zh","Hant","TW"}.
        String[] split = languageTag.replace('_', '-').split("-");
        builder.setLanguage(split[0]);
        int regionIndex = 1;
        if (split.length > 1) {
            // A second part of exactly four characters is taken as the script and moves the region
            // lookup to index 2. For "zh-Hant-TW" that gives script Hant and region TW.
            if (split[1].length() == 4) {
                builder.setScript(split[1]);
                regionIndex = 2;
            }
        }
        if (split.length > regionIndex) {
            // Only a part of 2 or 3 characters becomes the region. "en-POSIX" has a five-character
            // second part, so the result carries just the language.
            if (split[regionIndex].length() >= 2 && split[regionIndex].length() <= 3) {
                builder.setRegion(split[regionIndex]);
            }
        }
        return builder.build();
    }

    // Sends language, country, script and variant of every configured locale.
    public final void sendLocales(Configuration config) {
        ArrayList locales = new ArrayList();
        LocaleList localeList = config.getLocales();
        for (int i = 0; i < localeList.size(); i++) {
            locales.add(localeList.get(i));
        }
        ArrayList localeData = new ArrayList();
        Iterator it = locales.iterator();
        while (it.hasNext()) {
            Locale locale = (Locale) it.next();
            // Each locale adds four entries in a fixed order, so two locales give eight strings.
            // Parts a locale lacks come back from these getters as empty strings, which keeps the
            // groups aligned.
            localeData.add(locale.getLanguage());
            localeData.add(locale.getCountry());
            localeData.add(locale.getScript());
            localeData.add(locale.getVariant());
        }
        // No result callback is passed, so any reply from the other side is ignored.
        this.channel.channel.invokeMethod("setLocale", localeData, null);
    }
}
