/*
 * Reads one string-keyed value from the preferences store that StoreProvider returns for the
 * registrar's context, taking only the first snapshot of that store's data flow. The variant byte
 * picks one of four reads, and only read 1 changes the value on its way out. When the key has no
 * entry, the read yields null.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PreferenceValueReader(
    val name: String,
    val registrar: SharedPreferencesAsyncApiRegistrar,
    val variant: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any other variant, including negative bytes, takes the last branch.
        return when (variant.toInt()) {
            0 -> readValue(0)
            1 -> readValue(1)
            2 -> readValue(2)
            else -> readValue(3)
        }
    }

    private suspend fun readValue(kind: Int): Any? {
        // The key is built from name on each call, so the same reader always reads the same entry.
        val key = stringPreferencesKey(name) as Preferences.Key<Any>
        val context = registrar.context
        val data = StoreProvider.forContext(context).store.data
        // Kinds 0, 2 and the default read the stored value as it is.
        return when (kind) {
            0 -> {
                // firstOrNull stops collecting after the first emitted snapshot, so the call
                // completes instead of following later changes to the store.
                val flow = data.map { it[key] }
                flow.firstOrNull()
            }

            1 -> {
                // Only kind 1 also passes the value through the registrar's transformPref.
                val flow = data.map { registrar.transformPref(it[key]) }
                // The null from a missing key also goes into transformPref, so whatever it returns
                // for null is the result.
                flow.firstOrNull()
            }

            2 -> {
                val flow = data.map { it[key] }
                flow.firstOrNull()
            }

            else -> {
                val flow = data.map { it[key] }
                flow.firstOrNull()
            }
        }
    }
}
