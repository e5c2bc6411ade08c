// Stand-in for Play services' ApiMetadata, the safe-parcel record sent last in identity-credentials calls; the empty instance carries no fields.
package unnamed;

public final class ApiMetadata extends SafeParcelRecord {
    private static final ApiMetadata EMPTY = new ApiMetadata();

    public static ApiMetadata getEmptyInstance() {
        return EMPTY;
    }
}
