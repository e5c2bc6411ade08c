// Stands in for an unidentified dependency-injection owner that ProviderSupplier reaches: its
// component, and the component's host with its listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ComponentOwner {
    Component getComponent();

    interface Component {
        Host getHost();
    }

    final class Host {
        public final List listeners = new ArrayList();
    }
}
