// Stand-in for the safe-parcel request record that AvailabilityResolver kind 1 sends; its fields are the request's extras.
package unnamed;

import android.os.Bundle;

public final class RequestParams extends SafeParcelRecord {
    public RequestParams(Bundle extras) {
        super(extras);
    }
}
