// Stand-in for a minified library type (bl1) whose field V the recovered code passes to fg0.f.
package unnamed;

public abstract class bl1 {
    public Object V;
}
