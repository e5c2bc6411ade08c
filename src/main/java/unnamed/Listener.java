/*
 * Callback pair that reports an int progress value and then completion.
 */
package unnamed;

public interface Listener {
   void onProgress(int progress);

   void onFinished();
}
