// Stands for shared_preferences_android's Context.sharedPreferencesDataStore, the DataStore "FlutterSharedPreferences" (preferencesDataStore delegate).
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

object StoreProvider {
    private val handles = HashMap<String, StoreHandle>()

    /** One store per file, as the delegate keeps one per process. */
    @JvmStatic
    @Synchronized
    fun forContext(context: Context): StoreHandle {
        val file = File(context.applicationContext.filesDir, "datastore/FlutterSharedPreferences.preferences_pb")
        return handles.getOrPut(file.path) { StoreHandle(PreferenceDataStoreFactory.create(produceFile = { file })) }
    }
}

class StoreHandle(@JvmField val store: DataStore<Preferences>)
