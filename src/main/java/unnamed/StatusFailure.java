/*
 * An ApiException that carries the given Status and adds nothing to its parent.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ApiException;

public final class StatusFailure extends ApiException
{
	public StatusFailure(Status status) {
		super(status);
	}

}
