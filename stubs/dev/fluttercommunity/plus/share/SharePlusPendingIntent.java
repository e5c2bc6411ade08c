// Stand-in for share_plus's SharePlusPendingIntent, the receiver that the share chooser reports the chosen app to.
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SharePlusPendingIntent extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing here reads the app that the user chose.
    }
}
