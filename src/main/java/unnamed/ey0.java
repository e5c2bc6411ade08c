// Stand-in for a minified library type (ey0) whose a() the recovered code reads an i2 from.
package unnamed;

public interface ey0 {
    Object a();
}
