// Stand-in for a minified library type (r41) whose listener field r the recovered code notifies.
package unnamed;

public abstract class r41 {
    /** The listener, or null. */
    public t41 r;
}
