package unnamed;

import java.util.concurrent.Executor;

public abstract class ExecutorDispatchers {

   /**
    * Each call wraps the executor in a new q50; nothing is cached.
    */
   public static final nt fromExecutor(Executor executor) {
      return new q50(executor);
   }
}
