// Stand-in for a minified library type (x22) whose field a the recovered code passes to y02.a.
package unnamed;

public abstract class x22 {
    public Object a;
}
