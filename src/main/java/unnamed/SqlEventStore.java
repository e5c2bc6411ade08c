// Stand-in for datatransport's SQLiteEventStore, with the members the recovered code uses.
package unnamed;

/**
 * Holds the two clocks, the store config and the schema manager that an event store works with;
 * the constructor keeps each reference as passed in a public final field, never reassigned
 * afterwards.
 */
public final class SqlEventStore {
    public final WallClockSource wallClock;
    public final UptimeClockSource uptimeClock;
    public final StoreConfig config;
    public final EventSchemaManager schemaManager;

    public SqlEventStore(WallClockSource wallClock, UptimeClockSource uptimeClock, StoreConfig config, EventSchemaManager schemaManager) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }
}
