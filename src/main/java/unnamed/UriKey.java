/*
 * Value key that pairs a Uri with a flag for descendants. It equals only another object of exactly
 * this class with an equal uri and the same flag.
 */
package unnamed;

import android.net.Uri;

public final class UriKey {
    public final boolean triggeredForDescendants;
    public final Uri uri;

    public UriKey(boolean triggeredForDescendants, Uri uri) {
        this.uri = uri;
        this.triggeredForDescendants = triggeredForDescendants;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        // A null obj leaves cls null, which fails this check, so null returns false before any
        // cast.
        if (!UriKey.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        UriKey other = (UriKey) obj;
        if (this.uri.equals(other.uri) && this.triggeredForDescendants == other.triggeredForDescendants) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.uri.hashCode() * 31;
        // Example: a true flag adds Boolean.hashCode(true) = 1231 to 31 times the uri's hash.
        return Boolean.hashCode(this.triggeredForDescendants) + hashCode;
    }
}
