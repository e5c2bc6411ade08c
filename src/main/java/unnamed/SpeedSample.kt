package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Byte counters at one moment, with the rates since the sample before (bytes a second) when known. */
data class SpeedSample(
    val rxBytes: Long,
    val txBytes: Long,
    val rxRate: Long? = null,
    val txRate: Long? = null,
) {
    companion object {
        fun copyWithRates(sample: SpeedSample, rxRate: Long?, txRate: Long?) =
            sample.copy(rxRate = rxRate, txRate = txRate)
    }
}

/** What a SpeedSampler reads its counters from, and where it publishes the samples. */
interface SpeedOwner {
    val stateHolder: MutableStateFlow<SpeedSample?>
    var speed: SpeedSample?

    fun readSample(uid: Int): SpeedSample
}
