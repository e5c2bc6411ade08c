// Stand-in for WorkManager's internal ConstraintController (ka in the minified build), with the
// members the recovered code uses.
package unnamed;

public abstract class ka {
    /** The tracker whose listeners this controller adds and removes. */
    public final la a;

    protected ka(la a) {
        this.a = a;
    }
}
