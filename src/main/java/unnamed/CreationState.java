// Stand-in for an unidentified library's creation states, as the recovered code names them.
package unnamed;

public enum CreationState {
    PENDING,
    CREATING,
    CREATED,
}
