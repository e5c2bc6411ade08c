package net.lanrario.onexray

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout
import unnamed.AppUpdateManager
import unnamed.CabinetLink
import unnamed.LinkIntents
import unnamed.PendingStart
import unnamed.QuickSettingsPlugin
import unnamed.ServiceHandle
import unnamed.SessionHandler
import unnamed.TelegramGoogleAuthHelper
import unnamed.VpnController

class MainActivity : FlutterFragmentActivity() {
    companion object {
        /** The flags a consent result carries: none. */
        const val NO_FLAGS = 0
    }

    var pendingLink: CabinetLink? = null
    private var cleanupHandler: AppUpdateManager? = null
    private var sessionHandler: SessionHandler? = null
    private var preferenceWatcher: QuickSettingsPlugin? = null
    private var cabinetLinkReceiver: VpnController? = null
    private var cabinetChannelHandler: TelegramGoogleAuthHelper? = null
    @JvmField
    var vpnPermissionGate: CompletableDeferred<Boolean>? = null

    // Registers the launcher for the VPN consent screen; must happen before the activity is STARTED.
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            vpnPermissionGate?.complete(result.resultCode == Activity.RESULT_OK)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()

        // The link is taken out before super.onCreate, so the framework only sees the stripped
        // intent. The link survives in pendingLink.
        intent?.let { current ->
            pendingLink = LinkIntents.extractLink(current)
            setIntent(LinkIntents.stripLink(current))
        }
        super.onCreate(savedInstanceState)
    }

    suspend fun requestVpnPermission(): Boolean {
        // VpnService.prepare returns null when consent was already given, so no screen is shown.
        val prepare = VpnService.prepare(this) ?: return true
        // Only one consent request may be open at a time. A second concurrent call throws
        // IllegalStateException.
        check(vpnPermissionGate == null)
        val gate = CompletableDeferred<Boolean>()
        vpnPermissionGate = gate
        return try {
            vpnPermissionLauncher.launch(prepare)
            withTimeout(120_000L) { gate.await() }
        } finally {
            // The gate is cleared on success, failure and cancellation alike, so the next request
            // passes the check above.
            vpnPermissionGate = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        val deepLink = LinkIntents.extractLink(intent)
        // An intent without a link leaves an earlier pending link in place.
        if (deepLink != null) pendingLink = deepLink
        super.onNewIntent(LinkIntents.stripLink(intent))
        // The Dart side is told only after pendingLink holds the new link.
        if (deepLink != null) cabinetChannelHandler?.accountChannel?.invokeMethod("cabinetLinkPending", null)
        preferenceWatcher?.let { watcher ->
            if (SystemClock.elapsedRealtime() < PendingStart.startedAt) {
                watcher.tileChannel.invokeMethod("startPending", null)
            }
        }
    }

    override fun configureFlutterEngine(binding: FlutterEngine) {
        val fragment = flutterFragment ?: supportFragmentManager.findFragmentByTag("flutter_fragment") as FlutterFragment?
        if (fragment == null || !fragment.isFlutterEngineInjected) GeneratedPluginRegister.registerGeneratedPlugins(binding)

        val m = binding.dartExecutor.binaryMessenger
        val k = ServiceHandle(this)
        cleanupHandler = AppUpdateManager(this, m)
        sessionHandler = SessionHandler(this, m)
        preferenceWatcher = QuickSettingsPlugin(this, m)
        // Both cabinet handlers share the same ServiceHandle instance.
        cabinetLinkReceiver = VpnController(this, m, k)
        val c = TelegramGoogleAuthHelper(this, m, k)
        // An existing registration under this view type is kept rather than replaced.
        binding.platformViewsController.registry.registerViewFactory("com.vrubivpn.android/cabinet", c.viewFactory)
        cabinetChannelHandler = c
    }

    /**
     * Each handler is detached and its scope cancelled, then the field is nulled, so a second call
     * does nothing.
     */
    override fun cleanUpFlutterEngine(binding: FlutterEngine) {
        cabinetLinkReceiver?.let { receiver ->
            receiver.tunnelChannel.setMethodCallHandler(null)
            receiver.tunnelStateChannel.setStreamHandler(null)
            receiver.sink = null
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered.
            receiver.activity.unregisterReceiver(receiver.statusReceiver)
            val watcher = receiver.tunnelManager
            watcher.job?.cancel(null)
            watcher.clear()
            receiver.scope.cancel()
        }
        cabinetLinkReceiver = null
        cabinetChannelHandler?.let { handler ->
            handler.accountChannel.setMethodCallHandler(null)
            handler.cabinetEventsChannel.setStreamHandler(null)
            handler.eventEmitter = null
            val factory = handler.viewFactory
            // The factory is marked inactive before the view is disposed.
            factory.active = false
            factory.view?.dispose()
            factory.view = null
            handler.scope.cancel()
        }
        cabinetChannelHandler = null
        cleanupHandler?.let { handler ->
            handler.updatesChannel.setMethodCallHandler(null)
            handler.updatesStateChannel.setStreamHandler(null)
            handler.stateListener = null
            handler.permissionRequest?.unregister()
            handler.scope.cancel()
        }
        cleanupHandler = null
        sessionHandler?.methodChannel?.setMethodCallHandler(null)
        sessionHandler = null
        preferenceWatcher?.let { watcher ->
            watcher.presenceSink = null
            watcher.prefs.unregisterOnSharedPreferenceChangeListener(watcher.presenceListener)
            watcher.presenceChannel.setStreamHandler(null)
            watcher.tileChannel.setMethodCallHandler(null)
        }
        preferenceWatcher = null
    }
}
