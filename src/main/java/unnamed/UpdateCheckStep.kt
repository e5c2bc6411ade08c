/*
 * Runs one app-update check under a time limit. It then records the release found, the earliest
 * time of the next check and the stage, clears the failure and calls notifyStateChanged.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.withTimeout

class UpdateCheckStep(private val manager: AppUpdateManager) : suspend () -> Unit {

    override suspend fun invoke() {
        // withTimeout throws after 15 s, leaving every field below unchanged.
        val release = withTimeout(
            timeMillis = 15000L,
            block = { UpdateCheckJob(manager.apkUpdater, 1)() }
        )
        manager.availableRelease = release
        // 21,600,000 ms is 6 hours.
        manager.nextCheckAllowedAt = SystemClock.elapsedRealtime() + 21_600_000L
        manager.stage = if (release == null) AppUpdateStage.IDLE else AppUpdateStage.AVAILABLE
        // A check that completes drops any earlier failure.
        manager.failure = null
        manager.notifyStateChanged()
    }
}
