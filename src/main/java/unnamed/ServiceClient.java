// Stand-in for the bound client (a GmsClient) of the Play services API whose call AvailabilityResolver kind 1 sends.
package unnamed;

public abstract class ServiceClient extends GmsClientBase {
}
