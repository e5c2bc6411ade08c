// Stand-in for a minified library type (h) that the recovered code does not show more of than this
// call.
package unnamed;

public interface h {
    void f(p1 value);
}
