// Stand-in for the Flutter embedding's LocalizationChannel, with the member the recovered code reads.
package unnamed;

public class LocalizationChannel {
    /** The LocalizedStringSource that answers string lookups, or null before one is set. */
    public Object stringsProvider;
}
