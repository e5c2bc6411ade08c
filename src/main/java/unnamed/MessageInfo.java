// Stand-in for protobuf-lite's internal MessageInfo (Glance's shaded copy); the recovered code only passes it along.
package unnamed;

public interface MessageInfo {
}
