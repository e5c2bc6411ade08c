/*
 * Callback that receives a failure as a numeric code and a message.
 */
package unnamed;

public interface ErrorListener {
   void onError(int errorCode, String message);
}
