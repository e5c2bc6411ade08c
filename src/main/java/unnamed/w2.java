// Stand-in for Compose runtime's internal Anchor (w2 in the minified build): a group's place in a
// slot table, as a SlotReader hands it out.
package unnamed;

public final class w2 {
}
