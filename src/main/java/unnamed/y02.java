// Stand-in for a minified library function (y02.a) that the recovered code calls with x22.a and a
// list; which library function it is could not be told from the code.
package unnamed;

import java.util.List;

public final class y02 {
    private y02() {
    }

    public static Object a(Object source, List list) {
        throw new UnsupportedOperationException("y02.a: the library function it stands for is not identified");
    }
}
