package unnamed;

public interface ErrorListener {
   /**
    * Callback receiving an integer error code together with its message.
    */
   void onError2(int errorCode, String message);
}
