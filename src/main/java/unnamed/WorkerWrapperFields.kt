// Stand-in for WorkManager's internal WorkerWrapper (2.10), with the members the recovered code uses.
package unnamed

import android.content.Context
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor

interface WorkerWrapperFields {
    val spec: WorkSpec
    val appContext: Context

    val workTaskExecutor: TaskExecutor
}
