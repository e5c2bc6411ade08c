// Stand-in for a library interface that hands out its SharedState, with the member the recovered code uses.
package unnamed;

public interface SharedStateOwner {
    SharedState getSharedState();
}
