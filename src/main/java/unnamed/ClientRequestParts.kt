// Stand-ins for the Play services client-building parts (client settings and the request factory), with the members the recovered code uses.
package unnamed

import android.content.Context

object FailureFactory {
    /** An optional API entry where client settings allow none. */
    fun unexpectedEntry(entries: Iterator<*>): Throwable =
        IllegalStateException("Unexpected optional API entry: " + entries.next())
}

interface RequestOwner

class AccountInfo(@JvmField val accountId: String?)

interface RequestStore

interface RequestListener

class CapabilityConfig(@JvmField val defaults: Any?, @JvmField val registry: Any?)

class MappedCapabilityRegistry(private val entries: Map<String?, Any?>) {
    fun lookup(accountId: String?): Any? = entries[accountId]
}

object CapabilityCheck {
    fun isSupported(capability: Any?): Boolean = capability != null
}

class ResolvedRequest(
    val context: Context,
    val owner: RequestOwner,
    val attributes: Map<Any?, Any?>,
    val extras: Map<Any?, Any?>,
    val store: RequestStore,
    val listener: RequestListener,
    val supported: Boolean,
)
