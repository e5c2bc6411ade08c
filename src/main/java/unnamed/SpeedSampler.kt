/*
 * Polls traffic counters for one uid about once a second and publishes each sample to both
 * owner.speed and the owner's state holder. Rates come from the byte difference between the
 * previous raw sample and this one, divided by the real time elapsed between them. A failed read
 * keeps the last published sample without rates and resets the rate baseline.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SpeedSampler(
    private val owner: SpeedOwner,
    private val uid: Int,
) {
    /**
     * Loops until the given scope is no longer active; each read runs on the IO dispatcher.
     */
    suspend fun run(scope: CoroutineScope) {
        val stateHolder = owner.stateHolder
        var previousSample: SpeedSample? = null
        var lastElapsedTime = 0L
        while (scope.isActive) {
            try {
                val sample = withContext(Dispatchers.IO) {
                    owner.readSample(uid)
                }
                val elapsedTime = SystemClock.elapsedRealtime()
                val deltaTime = elapsedTime - lastElapsedTime
                
                // Worked example: rx going from 10000 to 30000 bytes over 2000 ms gives 20000 *
                // 1000.0 / 2000 = 10000 bytes per second; the first sample, zero elapsed time or a
                // counter that went down publish the raw sample unchanged.
                val resolvedSample = if (previousSample != null && deltaTime > 0) {
                    val prev = previousSample!!
                    if (sample.rxBytes >= prev.rxBytes && sample.txBytes >= prev.txBytes) {
                        SpeedSample.copyWithRates(
                            sample,
                            ((sample.rxBytes - prev.rxBytes) * 1000.0 / deltaTime).toLong(),
                            ((sample.txBytes - prev.txBytes) * 1000.0 / deltaTime).toLong(),
                        )
                    } else {
                        sample
                    }
                } else {
                    sample
                }
                
                owner.speed = resolvedSample
                stateHolder.value = resolvedSample
                // The raw sample, not the one with rates, becomes the baseline, so the next delta
                // uses the actual counters.
                previousSample = sample
                lastElapsedTime = elapsedTime
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Keep the last sample but drop its rates
                val clearedSample = owner.speed?.let { SpeedSample.copyWithRates(it, null, null) }
                owner.speed = clearedSample
                stateHolder.value = clearedSample
                // With no baseline, the next successful read is published without rates.
                previousSample = null
            }
            delay(1000)
        }
    }
}
