package unnamed;

import java.util.concurrent.Executor;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

public abstract class ExecutorDispatchers {

   /**
    * Each call wraps the executor in a new ExecutorCoroutineDispatcherImpl; nothing is cached.
    */
   public static final ExecutorCoroutineDispatcher fromExecutor(Executor executor) {
      return new ExecutorCoroutineDispatcherImpl(executor);
   }
}
