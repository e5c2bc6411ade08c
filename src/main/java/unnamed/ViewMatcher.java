// Stand-in for the Flutter embedding's ViewUtils.ViewVisitor, with the member the recovered code uses.
package unnamed;

import android.view.View;

/** A test applied to each view of a hierarchy. */
public interface ViewMatcher {
    boolean matches(View view);
}
