// Stand-in for the mobile_scanner plugin's NoCamera exception.
package unnamed;

/** Thrown where a camera is needed but none is open. */
public final class NoCameraException extends Exception {
}
