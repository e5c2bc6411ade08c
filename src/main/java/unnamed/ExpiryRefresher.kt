package unnamed

import android.os.SystemClock
import kotlinx.coroutines.withTimeout

class ExpiryRefresher(private val receiver: AppUpdateManager) : suspend () -> Unit {

    override suspend fun invoke() {
        val am = receiver
        // withTimeout throws after 15 s, leaving every field below unchanged.
        val release = withTimeout(
            timeMillis = 15000L,
            block = { UpdateCheckJob(am.apkUpdater, 1)() }
        )
        am.availableRelease = release
        // 21,600,000 ms is 6 hours.
        am.nextCheckAllowedAt = SystemClock.elapsedRealtime() + 21_600_000L
        am.stage = if (release == null) AppUpdateStage.IDLE else AppUpdateStage.AVAILABLE
        am.failure = null
        am.notifyStateChanged()
    }
}
