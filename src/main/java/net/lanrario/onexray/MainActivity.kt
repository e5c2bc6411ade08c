/*
 * Hosts the Flutter UI as a fragment activity and connects Android-side handlers to the engine's
 * binary messenger. Before the base class sees a launching or new intent, a link is pulled out
 * into pendingLink and the intent is swapped for a stripped copy. requestVpnPermission suspends on
 * a CompletableDeferred that the result launcher completes. configureFlutterEngine builds the
 * handlers and cleanUpFlutterEngine detaches their channels, listeners, receivers and coroutine
 * scopes, then nulls the fields. The handler fields are therefore non-null only between those two
 * calls.
 */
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
import unnamed.SoundHandler
import unnamed.TelegramGoogleAuthHelper
import unnamed.VpnController

class MainActivity : FlutterFragmentActivity() {
    /**
     * Latest extracted link; onNewIntent only overwrites it when the new intent carries one, so an
     * intent without a link keeps the earlier value.
     */
    var pendingLink: CabinetLink? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var soundHandler: SoundHandler? = null
    private var quickSettingsPlugin: QuickSettingsPlugin? = null
    private var vpnController: VpnController? = null
    private var authHelper: TelegramGoogleAuthHelper? = null
    /**
     * Non-null only while requestVpnPermission waits; the launcher callback completes it, and the
     * finally block clears it again.
     */
    @JvmField
    var vpnPermissionGate: CompletableDeferred<Boolean>? = null

    // Registers the launcher for the VPN consent screen; must happen before the activity is STARTED.
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            vpnPermissionGate?.complete(result.resultCode == Activity.RESULT_OK)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        // Runs before super.onCreate, so the base class and later getIntent calls only see the
        // stripped copy.
        intent?.let { current ->
            pendingLink = LinkIntents.extractLink(current)
            setIntent(LinkIntents.stripLink(current))
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns true at once when VpnService.prepare gives null, meaning consent is already held;
     * otherwise shows the consent screen and waits up to 120 s, and on expiry withTimeout throws
     * TimeoutCancellationException rather than returning false.
     */
    suspend fun requestVpnPermission(): Boolean {
        val consentIntent = VpnService.prepare(this) ?: return true
        // A second overlapping request fails here with IllegalStateException instead of replacing
        // the first gate.
        check(vpnPermissionGate == null)
        val gate = CompletableDeferred<Boolean>()
        vpnPermissionGate = gate
        return try {
            vpnPermissionLauncher.launch(consentIntent)
            withTimeout(120_000L) { gate.await() }
        } finally {
            // Cleared on every outcome, including timeout and cancellation, so a later call passes
            // the check.
            vpnPermissionGate = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        val deepLink = LinkIntents.extractLink(intent)
        if (deepLink != null) pendingLink = deepLink
        super.onNewIntent(LinkIntents.stripLink(intent))
        // Sent after pendingLink is updated, so it already holds the new link when the Dart side
        // is notified.
        if (deepLink != null) authHelper?.accountChannel?.invokeMethod("cabinetLinkPending", null)
        quickSettingsPlugin?.let { plugin ->
            if (SystemClock.elapsedRealtime() < PendingStart.startedAt) {
                plugin.tileChannel.invokeMethod("startPending", null)
            }
        }
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Generated plugins are registered only when no fragment is found or its engine was not
        // injected; an injected engine skips this.
        val fragment = flutterFragment ?: supportFragmentManager.findFragmentByTag("flutter_fragment") as FlutterFragment?
        if (fragment == null || !fragment.isFlutterEngineInjected) GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine)

        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // A single instance is handed to both VpnController and the auth helper.
        val serviceHandle = ServiceHandle(this)
        appUpdateManager = AppUpdateManager(this, messenger)
        soundHandler = SoundHandler(this, messenger)
        quickSettingsPlugin = QuickSettingsPlugin(this, messenger)
        // Both cabinet handlers share the same ServiceHandle instance.
        vpnController = VpnController(this, messenger, serviceHandle)
        val helper = TelegramGoogleAuthHelper(this, messenger, serviceHandle)
        // Platform views requested from Dart under this view type are built by the helper's
        // factory.
        flutterEngine.platformViewsController.registry.registerViewFactory("com.vrubivpn.android/cabinet", helper.viewFactory)
        authHelper = helper
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        // Null handlers stop channel messages reaching this activity; the fields are then nulled,
        // so the safe calls in onNewIntent become no-ops after teardown.
        vpnController?.let { controller ->
            controller.tunnelChannel.setMethodCallHandler(null)
            controller.tunnelStateChannel.setStreamHandler(null)
            controller.sink = null
            controller.activity.unregisterReceiver(controller.statusReceiver)
            val statusProvider = controller.statusProvider
            statusProvider.job?.cancel(null)
            statusProvider.clear()
            controller.scope.cancel()
        }
        vpnController = null
        authHelper?.let { handler ->
            handler.accountChannel.setMethodCallHandler(null)
            handler.cabinetEventsChannel.setStreamHandler(null)
            handler.eventEmitter = null
            val factory = handler.viewFactory
            // The factory is marked inactive before its current view is disposed and dropped.
            factory.active = false
            factory.view?.dispose()
            factory.view = null
            handler.scope.cancel()
        }
        authHelper = null
        appUpdateManager?.let { handler ->
            handler.updatesChannel.setMethodCallHandler(null)
            handler.updatesStateChannel.setStreamHandler(null)
            handler.stateListener = null
            handler.permissionRequest?.unregister()
            handler.scope.cancel()
        }
        appUpdateManager = null
        soundHandler?.methodChannel?.setMethodCallHandler(null)
        soundHandler = null
        quickSettingsPlugin?.let { plugin ->
            plugin.presenceSink = null
            // Removes the preference listener so preference changes no longer push to the dropped
            // presence sink.
            plugin.prefs.unregisterOnSharedPreferenceChangeListener(plugin.presenceListener)
            plugin.presenceChannel.setStreamHandler(null)
            plugin.tileChannel.setMethodCallHandler(null)
        }
        quickSettingsPlugin = null
    }
}
