package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying a Status; adds nothing beyond its parent.
 */
public final class StatusFailure extends StatusApiException
{
	public StatusFailure(Status status) {
		super(status);
	}

}
