// DataStore's internal file read scope (FileReadScope): it reads its file through the serializer on its context until it is closed.
package unnamed

import androidx.datastore.core.Serializer
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ClosableScope(
    @JvmField val file: File,
    @JvmField val serializer: Serializer<Any?>,
    @JvmField val context: CoroutineContext,
) : Closeable {
    @JvmField
    val closed = AtomicBoolean(false)

    override fun close() = closed.set(true)
}

/** The scope's read: the file's data, or the serializer's default while there is no file. */
class ClosableScopeTask(private val scope: ClosableScope) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? =
        try {
            read()
        } catch (e: FileNotFoundException) {
            // Read again if another process created the file meanwhile.
            if (scope.file.exists()) read() else scope.serializer.defaultValue
        }

    private suspend fun read(): Any? = FileInputStream(scope.file).use { scope.serializer.readFrom(it) }
}
