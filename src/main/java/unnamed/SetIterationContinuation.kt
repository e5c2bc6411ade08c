/*
 * Walks the occupied slots of a set's table and yields each key into a sequence, as a resumable
 * suspend state machine. Control bytes are packed eight to a Long, and the key for a slot is at
 * index group times 8 plus the slot. Before each emit, the whole cursor is saved in fields. If
 * emit suspends, the next invokeSuspend restores the cursor and continues with the following slot.
 * The arrays are read from owner.set only on the first run.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.sequences.SequenceScope

class SetIterationContinuation(
    val owner: SetOwner,
    completion: Continuation<Any?>?
) : BaseSuspendLambda(2, completion), (SequenceScope<Any?>, Continuation<Any?>) -> Any? {

    /**
     * Holds the current group's control bytes, shifted right so that the low byte belongs to
     * slotIndex.
     */
    var word: Long = 0L
    var lastGroup = 0
    var groupIndex = 0
    lateinit var controlWords: LongArray
    var slotCount = 0
    lateinit var keys: Array<Any?>
    var slotIndex = 0

    var started = false
    var collector: Any? = null

    override fun invoke(collector: SequenceScope<Any?>, completion: Continuation<Any?>): Any? {
        return (create(collector, completion) as SetIterationContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each run gets a new instance, which keeps the sequence scope in collector.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = SetIterationContinuation(owner, completion as Continuation<Any?>)
        continuation.collector = value
        return continuation
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val collector: SequenceScope<Any?>
        val keys: Array<Any?>
        val controlWords: LongArray
        val lastGroup: Int
        var groupIndex: Int
        if (started) {
            // Resumed after a suspended emit: go on with the slot after the emitted one
            var slotIndex = this.slotIndex
            val slotCount = this.slotCount
            var word = this.word
            groupIndex = this.groupIndex
            lastGroup = this.lastGroup
            controlWords = this.controlWords
            keys = this.keys
            collector = this.collector as SequenceScope<Any?>
            result.getOrThrow()
            while (true) {
                // The saved word still has the emitted slot's byte lowest, so it is shifted before
                // the next slot is examined.
                word = word shr 8
                if (++slotIndex >= slotCount) {
                    // Only a full group of 8 slots that is not the last one leads on to the next
                    // group.
                    if (slotCount == 8 && groupIndex != lastGroup) {
                        groupIndex++
                        break
                    }
                    return Unit
                }
                if ((0xffL and word) < 128L) {
                    // For example, group 2, slot 5 reads keys[21].
                    val key = keys[(groupIndex shl 3) + slotIndex]
                    this.collector = collector
                    this.keys = keys
                    this.controlWords = controlWords
                    this.lastGroup = lastGroup
                    this.groupIndex = groupIndex
                    this.word = word
                    this.slotCount = slotCount
                    this.slotIndex = slotIndex
                    this.started = true
                    if (collector.emit(key, this) === suspended) {
                        return suspended
                    }
                }
            }
        } else {
            result.getOrThrow()
            collector = this.collector as SequenceScope<Any?>
            val setImpl = owner.set
            keys = setImpl.elements
            controlWords = setImpl.metadata
            // Groups 0 through size minus 2 are scanned; with fewer than two words, nothing is
            // yielded.
            lastGroup = controlWords.size - 2
            if (lastGroup < 0) {
                return Unit
            }
            groupIndex = 0
        }
        while (true) {
            var word = controlWords[groupIndex]
            // Each control byte with its high bit clear marks a full slot; skip groups without one
            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                // Every group gets 8 slots except the last, which gets 7. Below lastGroup the
                // difference is negative, its inverse is non-negative, and the shift gives 0. At
                // lastGroup, the inverse of 0 is -1 and the shift gives 1.
                val slotsInGroup = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                for (i in 0 until slotsInGroup) {
                    if ((0xffL and word) < 128L) {
                        val key = keys[(groupIndex shl 3) + i]
                        this.collector = collector
                        this.keys = keys
                        this.controlWords = controlWords
                        this.lastGroup = lastGroup
                        this.groupIndex = groupIndex
                        this.word = word
                        this.slotCount = slotsInGroup
                        this.slotIndex = i
                        this.started = true
                        if (collector.emit(key, this) === suspended) {
                            return suspended
                        }
                    }
                    word = word shr 8
                }
                if (slotsInGroup != 8) {
                    return Unit
                }
            }
            if (groupIndex == lastGroup) {
                return Unit
            }
            groupIndex++
        }
    }
}
