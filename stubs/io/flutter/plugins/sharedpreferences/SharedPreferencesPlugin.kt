// Stand-in for the shared_preferences_android plugin (no registry serves the Flutter plugins): its
// asynchronous API over the DataStore, on the Pigeon channels
// "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.<method>.data_store". A
// message is the list of a method's arguments; the reply is the list of its result, or of an
// error's code, message and details (Pigeon's wrapError).
package io.flutter.plugins.sharedpreferences

import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.JSONMessageCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import unnamed.PreferenceValueReader
import unnamed.StoreProvider
import unnamed.SuspendTaskRunner

class SharedPreferencesPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val api = SharedPreferencesAsyncApiRegistrar(binding.applicationContext)
        fun setUp(method: String, body: suspend CoroutineScope.(List<Any?>) -> Any?) {
            val name = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.$method.data_store"
            BasicMessageChannel<Any?>(binding.binaryMessenger, name, JSONMessageCodec.INSTANCE).setMessageHandler { message, reply ->
                reply.reply(
                    try {
                        listOf(runBlocking { body(message as List<Any?>) })
                    } catch (exception: Throwable) {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    })
            }
        }
        setUp("setDouble") { args ->
            api.setDouble(args[0] as String, args[1] as Double, args[2])
            null
        }
        setUp("setDeprecatedStringList") { args ->
            @Suppress("UNCHECKED_CAST")
            api.setDeprecatedStringList(args[0] as String, args[1] as List<String>)
            null
        }
        // PreferenceValueReader's variants: 0 reads a string, 1 a double, 2 a bool, 3 an int.
        setUp("getString") { args -> PreferenceValueReader(args[0] as String, api, 0)(this) }
        setUp("getDouble") { args -> PreferenceValueReader(args[0] as String, api, 1)(this) }
        setUp("getBool") { args -> PreferenceValueReader(args[0] as String, api, 2)(this) }
        setUp("getInt") { args -> PreferenceValueReader(args[0] as String, api, 3)(this) }
        setUp("getPlatformEncodedStringList") { args ->
            (api.transformPref(PreferenceValueReader(args[0] as String, api, 0)(this)) as List<*>?)?.filterIsInstance<String>()
        }
        setUp("clear") { args ->
            @Suppress("UNCHECKED_CAST")
            StoreProvider.forContext(api.context).store.edit(SuspendTaskRunner(args[0] as List<String>?, null, 18) as suspend (MutablePreferences) -> Unit)
            null
        }
    }
}
