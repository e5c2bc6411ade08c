/*
 * Supplies a time in milliseconds as a long through one method.
 */
package unnamed;

public abstract interface TimestampProvider
{
	public abstract long getTimeMillis();

}
