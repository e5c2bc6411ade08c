// Stand-in for Play services' BaseGmsClient (com.google.android.gms.common.internal.BaseGmsClient): the parts the recovered code reads.
package unnamed;

/** A client bound to a remote service, with the connection info the service gave it. */
public abstract class GmsClientBase implements ApiClientBase {
    public short serviceId;
    public ConnectionInfo connectionInfo;
    public Object service;

    public Object getService() {
        return service;
    }

    public boolean isRestricted() {
        return false;
    }
}
