// Stand-in for a minified library type (fg0) that the recovered code does not show more of than this
// call.
package unnamed;

public interface fg0 {
    void f(Object value);
}
