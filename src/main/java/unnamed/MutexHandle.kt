// A held lock's handle, as SingleFlightGate hands it out: its holder unlocks the mutex when done.
package unnamed

import kotlinx.coroutines.sync.Mutex

class MutexHandle(@JvmField val mutex: Mutex)
