// Stand-in for an unidentified library function that the recovered code calls with a
// SourceHolder's source and a list; which library function it is could not be told from the code.
package unnamed;

import java.util.List;

public final class SourceListFunction {
    private SourceListFunction() {
    }

    public static Object apply(Object source, List list) {
        throw new UnsupportedOperationException("SourceListFunction.apply: the library function it stands for is not identified");
    }
}
