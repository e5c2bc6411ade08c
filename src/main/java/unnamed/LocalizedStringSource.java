// Stand-in for the Flutter embedding's LocalizationChannel.LocalizationMessageHandler, with the member the recovered code uses.
package unnamed;

public interface LocalizedStringSource {
    /** The string resource named key, for locale (null: the current one). */
    String getString(String key, String locale);
}
