package unnamed;

public final class CloseByIdRequest extends ConnectivityEvent
{
    public final String requestId;
    public final Buffer2 tracker;

    /**
     * Each request gets its own new tracker.
     */
    public CloseByIdRequest(final String requestId) {
        this.requestId = requestId;
        this.tracker = new Buffer2();
    }

    @Override
    public final String toString() {
        // Shows the id with its prefix added.
        return "RequestCloseById(" + CameraId.withPrefix(this.requestId) + ")";
    }
}
