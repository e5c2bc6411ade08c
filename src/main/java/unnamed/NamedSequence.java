/*
 * Passes a match group name and input text to NamedSequenceBase unchanged.
 */
package unnamed;

public final class NamedSequence extends NamedSequenceBase {
    public NamedSequence(String matchGroupName, CharSequence input) {
        super(matchGroupName, input);
    }
}
