/*
 * Empty abstract base marking subclasses as Parcelable.Creator implementations.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableCreatorBase implements Parcelable.Creator {}
