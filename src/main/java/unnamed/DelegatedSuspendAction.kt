/*
 * Suspends the caller until the given action's execute call completes.
 */
package unnamed

internal suspend fun runDelegate(action: SuspendAction) {
    action.execute()
}
