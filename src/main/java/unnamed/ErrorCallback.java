package unnamed;

public abstract interface ErrorCallback extends kotlin.Function
{
	/**
	 * Called with the message of the error being reported to this callback.
	 */
	public abstract void onError(String error);

}
