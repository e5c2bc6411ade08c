// Stand-in for SavedStateHandle's saved-state provider: it saves the handle's values (first) as parallel key and value lists.
package unnamed

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class StateSaver(private val handle: SurfaceNodeBuilder, private val kind: Byte) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        val values = handle.first as Map<String, Any?>
        val bundle = Bundle()
        bundle.putSerializable("keys", ArrayList(values.keys))
        bundle.putSerializable("values", ArrayList(values.values))
        return bundle
    }
}
