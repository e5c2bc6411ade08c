// Stand-in for an unidentified library type whose source the recovered code passes to
// SourceListFunction.apply.
package unnamed;

public abstract class SourceHolder {
    public Object source;
}
