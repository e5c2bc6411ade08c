// Stand-in for androidx.arch.core.util.Function<Void, Void> as the adapter implements it; its apply is named applyVoid here.
package unnamed;

public interface VoidTransform {
    Object applyVoid(Object input);
}
