// Stand-in for a minified library listener (t41) that gets an int state.
package unnamed;

public interface t41 {
    void f(int state);
}
