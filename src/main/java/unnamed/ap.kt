package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ap(
    val h0: Array<h90>,
    val i0: be1,
    val j0: tl2,
    val k0: i90,
) {
    suspend fun run(scope: ut) {
        // Marks slots that have not received a value yet.
        val absent = l91.b
        val size = h0.size
        // With no sources nothing is ever emitted.
        if (size == 0) return
        val latest = arrayOfNulls<Any?>(size)
        latest.fill(absent)
        val channel = ky2.a(size, null, null, 6)
        val activeSources = AtomicInteger(size)
        for (index in 0 until size) {
            kv2.c(scope, null, null, zo(h0, index, activeSources, channel, null), 3)
        }
        val lastEpoch = ByteArray(size)
        var missing = size
        var epoch: Byte = 0
        while (true) {
            epoch++
            var received: Any? = channel.s().a
            if (received is tm) received = null
            // A tm result ends the loop without a final emission.
            var update = received as hp0? ?: return
            // Drain pending updates, taking at most one per source in this round.
            while (true) {
                val index = update.a
                val previous = latest[index]
                // The value is stored before the round check, so a repeat from one source still
                // replaces the older value.
                latest[index] = update.b
                if (previous === absent) missing--
                if (lastEpoch[index] == epoch) break
                lastEpoch[index] = epoch
                var next: Any? = channel.k().a
                if (next is tm) next = null
                update = next as hp0? ?: break
            }
            // Results go out only once every source has delivered at least once. After that, every
            // round emits.
            if (missing == 0) {
                val results = arrayOfNulls<ls>((i0.W as Array<h90>).size)
                e6.i(0, 0, 14, latest, results)
                j0.d(k0, results)
            }
        }
    }
}
