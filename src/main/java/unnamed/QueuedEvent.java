// Stand-in for a library's queued event (the library is unidentified); the recovered code only passes it on.
package unnamed;

public interface QueuedEvent {
}
