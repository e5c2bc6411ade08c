package net.lanrario.onexray.vrubi

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vrubivpn.android.R

/**
 * After an in-app update (MY_PACKAGE_REPLACED) tells the user the app was updated, unless the app
 * has already started in this process; AppUpdateManager cancels the notification when it starts.
 */
class VrubiUpdateNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED || appStarted) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel("vrubi-updates", context.getString(R.string.vrubi_updates_channel), NotificationManager.IMPORTANCE_DEFAULT),
        )
        val open = PendingIntent.getActivity(
            context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = Notification.Builder(context, "vrubi-updates")
            .setSmallIcon(R.drawable.vrubi_status_icon)
            .setContentTitle(context.getString(R.string.vrubi_app_updated))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify("vrubi-app-updated", 1, notification)
    }

    companion object {
        /** Set once the app's UI has started in this process. */
        @Volatile
        var appStarted = false
    }
}
