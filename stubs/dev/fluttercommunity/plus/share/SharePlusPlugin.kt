// Stand-in for the share_plus plugin (no registry serves the Flutter plugins): the method channel
// "dev.fluttercommunity.plus/share", whose "share" builds the share chooser (SuspendTaskRunner kind
// 17) on a background thread and starts it. SharePlusPendingIntent reads no chosen app, so the call
// answers that the share's result is unavailable.
package dev.fluttercommunity.plus.share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ShareHandler
import unnamed.SuspendTaskRunner

class SharePlusPlugin : FlutterPlugin, ActivityAware {
    private lateinit var share: Share

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        share = Share(binding.applicationContext)
        MethodChannel(binding.binaryMessenger, "dev.fluttercommunity.plus/share").setMethodCallHandler { call, result ->
            require(call.arguments is Map<*, *>) { "Map arguments expected" }
            if (call.method != "share") return@setMethodCallHandler result.notImplemented()
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val build = SuspendTaskRunner(share, call.arguments, null, 17) as suspend (CoroutineScope) -> Any?
                    val chooser = withContext(Dispatchers.IO) { build(this) } as Intent
                    val activity = share.activity
                    if (activity != null) activity.startActivity(chooser)
                    else share.context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    result.success("dev.fluttercommunity.plus/share/unavailable")
                } catch (e: Exception) {
                    result.error("Share failed", e.message, null)
                }
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        share.activity = binding.activity
    }
}

/** share_plus's Share: its file provider's authority, from the package name, and the chooser's PendingIntent flags. */
internal class Share(context: Context) : ShareHandler() {
    init {
        this.context = context
        authority = lazy { context.packageName + ".flutter.share_provider" }
        pendingFlags = lazy { if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0 }
    }
}
