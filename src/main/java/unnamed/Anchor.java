// Stand-in for Compose runtime's internal Anchor: a group's place in a slot table, as a SlotReader
// hands it out.
package unnamed;

public final class Anchor {
}
