// Stand-in for protobuf-lite's internal Schema (Glance's shaded copy), with the member this code uses.
package unnamed;

public interface MessageSchema {
    /** Writes message's fields through writer. */
    void writeTo(Object message, MultiRoleHolder writer);
}
