// Stands in for the record SnapshotFileReader parses (its library is not identified): the four
// numbers of a snapshot file, in the constructor's order.
package unnamed;

public final class Snapshot {
    public final int version;
    public final int count;
    public final long age;
    public final long stamp;

    public Snapshot(int version, int count, long age, long stamp) {
        this.version = version;
        this.count = count;
        this.age = age;
        this.stamp = stamp;
    }
}
