// Stands in for the unidentified library entry that EntryHolder wraps; nothing in the app reaches
// it.
package unnamed;

public class Entry {
}
