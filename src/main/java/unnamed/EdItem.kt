// Stand-in for WorkManager's internal WorkerWrapper (2.10), with the members the recovered code uses.
package unnamed

import android.content.Context
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor

interface EdItem {
    val spec: WorkSpec
    val appContext: Context

    /** The WorkManager task executor. */
    val config: TaskExecutor
}
