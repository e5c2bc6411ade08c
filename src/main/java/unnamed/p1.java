// Stand-in for a minified library type (p1) that the recovered code only passes to h.f.
package unnamed;

public interface p1 {
}
