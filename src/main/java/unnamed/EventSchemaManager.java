// Stand-in for datatransport's internal SchemaManager (the event database helper); the recovered code only hands it to the event store.
package unnamed;

public interface EventSchemaManager {
}
