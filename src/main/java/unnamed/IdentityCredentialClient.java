// Stand-in for play-services-identity-credentials' internal client (a GmsClient of IIdentityCredentialService).
package unnamed;

public abstract class IdentityCredentialClient extends GmsClientBase {
}
