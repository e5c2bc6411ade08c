// Stand-in for CameraX's CameraFactory, with the member CameraExecutor uses: the available camera ids.
package unnamed;

import java.util.Collection;

public interface PoolSizeProvider {
    Collection getEntries();
}
