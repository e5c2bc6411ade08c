package unnamed;

public abstract interface ErrorCallback extends BaseCallback
{
	/**
	 * Called with the throwable being reported to this callback.
	 */
	public abstract void onError(Throwable error);

}
