// Stands in for the unidentified library base of NamedSequence: a named group and its input;
// nothing in the app reaches it.
package unnamed;

public abstract class NamedSequenceBase {
    public final String matchGroupName;
    public final CharSequence input;

    public NamedSequenceBase(String matchGroupName, CharSequence input) {
        this.matchGroupName = matchGroupName;
        this.input = input;
    }
}
