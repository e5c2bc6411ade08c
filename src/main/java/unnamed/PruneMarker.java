// Stand-in for kotlinx.coroutines' internal ChannelResult.Failed, with the members the recovered code uses.
package unnamed;

public abstract class PruneMarker {
}
