package net.lanrario.onexray

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import unnamed.ActivityHost
import unnamed.CabinetChannelHandler
import unnamed.CabinetLink
import unnamed.CabinetLinkReceiver
import unnamed.CleanupHandler
import unnamed.LinkIntents
import unnamed.PendingStart
import unnamed.PreferenceWatcher
import unnamed.SessionHandler
import unnamed.ab0
import unnamed.ad3
import unnamed.b2
import unnamed.c2
import unnamed.cy0
import unnamed.ee0
import unnamed.f2
import unnamed.g2
import unnamed.ki3
import unnamed.lb0
import unnamed.mb0
import unnamed.mp
import unnamed.mp3
import unnamed.sa0
import unnamed.xy1

class MainActivity : mb0() {
    var pendingLink: CabinetLink? = null
    private var cleanupHandler: CleanupHandler? = null
    private var sessionHandler: SessionHandler? = null
    private var preferenceWatcher: PreferenceWatcher? = null
    private var cabinetLinkReceiver: CabinetLinkReceiver? = null
    private var cabinetChannelHandler: CabinetChannelHandler? = null
    private var vpnPermissionGate: mp<Boolean>? = null

    // Registers the launcher for the VPN consent screen; must happen before the activity is STARTED.
    private val vpnPermissionLauncher: g2 = run {
        // The contract is built once here and passed both to the callback observer and to the
        // returned launcher handle.
        val contract = b2(2.toByte())
        val registry = d0
        val key = "activity_rq#" + c0.getAndIncrement()
        val records = registry.c
        val lifecycle = V
        check(!lifecycle.b.a(cy0.STARTED)) {
            "LifecycleOwner $this is attempting to register while current state is ${lifecycle.b}. LifecycleOwners must call register before they are STARTED."
        }
        registry.d(key)
        val container = records[key] as f2? ?: f2(lifecycle)
        val observer = c2(
            registry,
            key,
            { result -> vpnPermissionGate?.y(result.a == Activity.RESULT_OK) },
            contract,
        )
        container.a.a(observer)
        container.b.add(observer)
        records[key] = container
        g2(registry, key, contract, 0.toByte())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                xy1(this)
            } else {
                ab0(this, 28.toByte())
            }
        splashScreen.s()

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
        val gate = mp<Boolean>()
        vpnPermissionGate = gate
        return try {
            vpnPermissionLauncher.a(prepare)
            mp3.b(120_000L) { gate.p() }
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
        if (deepLink != null) cabinetChannelHandler?.methodChannel?.a("cabinetLinkPending", null, null)
        preferenceWatcher?.let { watcher ->
            if (SystemClock.elapsedRealtime() < PendingStart.expiresAt) {
                watcher.methodChannel.a("startPending", null, null)
            }
        }
    }

    override fun g(binding: sa0) {
        val fragment = u0 ?: (p0.W as ee0).Y.D("flutter_fragment") as lb0?
        if (fragment == null || !fragment.U0.g) ki3.a(binding)

        val m = binding.c.Z
        val k = ActivityHost(this)
        cleanupHandler = CleanupHandler(this, m)
        sessionHandler = SessionHandler(this, m)
        preferenceWatcher = PreferenceWatcher(this, m)
        // Both cabinet handlers share the same ActivityHost instance.
        cabinetLinkReceiver = CabinetLinkReceiver(this, m, k)
        val c = CabinetChannelHandler(this, m, k)
        val viewFactories = binding.s.a.W as HashMap<Any?, Any?>
        // An existing registration under this view type is kept rather than replaced.
        if (!viewFactories.containsKey("com.vrubivpn.android/cabinet")) viewFactories["com.vrubivpn.android/cabinet"] = c.viewFactory
        cabinetChannelHandler = c
    }

    /**
     * Each handler is detached and its scope cancelled, then the field is nulled, so a second call
     * does nothing.
     */
    override fun c(binding: sa0) {
        cabinetLinkReceiver?.let { receiver ->
            receiver.methodChannel.b(null)
            receiver.eventChannel.D(null)
            receiver.eventSink = null
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered.
            receiver.context.unregisterReceiver(receiver.receiver)
            val watcher = receiver.watcher
            watcher.job?.b(null)
            watcher.clear()
            ad3.b(receiver.scope)
        }
        cabinetLinkReceiver = null
        cabinetChannelHandler?.let { handler ->
            handler.methodChannel.b(null)
            handler.eventChannel.D(null)
            handler.eventSink = null
            val factory = handler.viewFactory
            // The factory is marked inactive before the view is disposed.
            factory.active = false
            factory.view?.dispose()
            factory.view = null
            ad3.b(handler.scope)
        }
        cabinetChannelHandler = null
        cleanupHandler?.let { handler ->
            handler.methodChannel.b(null)
            handler.eventChannel.D(null)
            handler.eventSink = null
            handler.launcher?.b()
            ad3.b(handler.scope)
        }
        cleanupHandler = null
        sessionHandler?.methodChannel?.b(null)
        sessionHandler = null
        preferenceWatcher?.let { watcher ->
            watcher.eventSink = null
            watcher.preferences.unregisterOnSharedPreferenceChangeListener(watcher.listener)
            watcher.eventChannel.D(null)
            watcher.methodChannel.b(null)
        }
        preferenceWatcher = null
    }
}
