package unnamed;

/** androidx.credentials play-services' CredentialProviderController base, which CancellableQuery extends. */
public abstract class CancellableOperation {
}
