/*
 * Continuation for ResultConverter.updateFromDb. On resumption it saves the result, sets the sign
 * bit of label to mark the call as resumed, and calls updateFromDb again with itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ResultContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public Mutex mutex;
   public String key;
   public final ResultConverter owner;

   public ResultContinuation(ResultConverter owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.updateFromDb(null, this);
   }
}
