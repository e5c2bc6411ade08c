// Stand-in for datatransport's uptime Clock (kind 19 of the time module's clocks), which the recovered code only hands to the event store.
package unnamed;

public final class UptimeClockSource {
    public final byte kind;

    public UptimeClockSource(byte kind) {
        this.kind = kind;
    }
}
