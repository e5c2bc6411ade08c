// Stand-in for datatransport's wall-time Clock (kind 21 of the time module's clocks), which the recovered code only hands to the event store.
package unnamed;

public final class WallClockSource {
    public final byte kind;

    public WallClockSource(byte kind) {
        this.kind = kind;
    }
}
