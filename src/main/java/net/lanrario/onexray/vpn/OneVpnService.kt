package net.lanrario.onexray.vpn

import android.content.Intent
import android.net.TrafficStats
import android.net.VpnService
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Process
import com.vrubivpn.android.R
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import libXray.LibXray
import org.json.JSONObject
import unnamed.ConfigPayload
import unnamed.ConnectionState
import unnamed.ConnectionVerifier
import unnamed.DefaultValueProvider
import unnamed.DiagnosticRecord
import unnamed.DiagnosticSource
import unnamed.FailureReason
import unnamed.FlowType
import unnamed.MultiRoleHolder
import unnamed.Logger
import unnamed.NetworkEventTracker
import unnamed.Outcome
import unnamed.PathHealthProbe
import unnamed.ProfileStore
import unnamed.Route
import unnamed.SpeedOwner
import unnamed.SpeedSample
import unnamed.SpeedSampler
import unnamed.StateObserver
import unnamed.TunnelLaunchRequest
import unnamed.ValidationReport
import unnamed.ValidationReporter
import unnamed.ValidationState
import unnamed.VpnStatusHolder
import unnamed.XrayAction
import unnamed.XrayRunRequest
import unnamed.XrayStartLambda

/**
 * The VPN service: it builds the TUN interface from the kept launch request, runs the Xray core on
 * it, reports its status by broadcast and through its status binder, and stops on request.
 */
class OneVpnService : VpnService(), SpeedOwner {
    val runGeneration = AtomicInteger()

    @Volatile
    var vpnInterface: ParcelFileDescriptor? = null

    /** The probe of the running core's health inbound, once the core runs. */
    var healthProbe: PathHealthProbe? = null

    /** The run's path verifier and traffic sampler, while the core runs. */
    private var verifier: ConnectionVerifier? = null
    private var sampler: Job? = null
    override var speed: SpeedSample? = null
    override val stateHolder = MutableStateFlow<SpeedSample?>(null)

    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    // The status as reported: the state, the stamp of the run, and what refines the state.
    private var state = ConnectionState.DISCONNECTED
    private var stamp = 0L
    private var reconnecting = false
    private var waitingForNetwork = false
    private var pingMs = -1L
    private var error: String? = null
    private var permissionNotice = false

    /** The diagnostics session of the connect that started this run. */
    private var session: DiagnosticRecord? = null

    /** The run's last failed path check. */
    private var failedCheck: ValidationReport? = null

    private val statusBinder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 1 || reply == null) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(STATUS_TOKEN)
            reply.writeNoException()
            reply.writeInt(state.ordinal)
            reply.writeLong(stamp)
            reply.writeInt(if (reconnecting) 1 else 0)
            reply.writeInt(if (waitingForNetwork) 1 else 0)
            reply.writeLong(pingMs)
            return true
        }
    }

    override fun onCreate() {
        super.onCreate()
        serviceRef.set(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
                session = eventId?.let { DiagnosticRecord(it, intent.getLongExtra(EXTRA_STARTED_AT, 0L)) }
                start(intent.getLongExtra(EXTRA_TIMESTAMP, 0L))
            }
            ACTION_STOP -> {
                if (intent.getBooleanExtra(EXTRA_TIMED_OUT, false) && state != ConnectionState.DISCONNECTED) {
                    notifyFailure(false, TimeoutException("VPN connection timed out"))
                }
                stopVpn()
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? =
        if (intent.action == ACTION_STATUS) statusBinder else super.onBind(intent)

    override fun onRevoke() {
        notifyFailure(true, IllegalStateException("VPN permission was revoked"))
        stopVpn()
    }

    override fun onDestroy() {
        if (vpnInterface != null) stopVpn()
        scope.cancel()
        serviceRef.compareAndSet(this, null)
        super.onDestroy()
    }

    /** Starts a run on stamp: the interface from the kept launch request, then the core. */
    private fun start(runStamp: Long) {
        stopRun()
        stamp = runStamp
        error = null
        permissionNotice = false
        refresh(this, false, ConnectionState.CONNECTING.ordinal)
        try {
            val profile = checkNotNull(ProfileStore.load(this)) { "No VPN profile" }
            val launch = Json.decodeFromString(TunnelLaunchRequest.serializer(), profile.decodeToString())
            val run = Json.decodeFromString(XrayRunRequest.serializer(), launch.xrayRequest)
            val builder = Builder().setSession(getString(R.string.vrubi_app_name)).setMtu(launch.mtu ?: 1500).setBlocking(launch.blocking)
            // Without addresses of its own, the interface takes the defaults (DefaultValueProvider kind 9).
            @Suppress("UNCHECKED_CAST")
            val addresses = launch.addresses?.map(InetAddress::getByName) ?: DefaultValueProvider(9.toByte()).invoke() as Set<InetAddress>
            for (address in addresses) builder.addAddress(address, if (address is Inet4Address) 32 else 128)
            for (route in launch.routes ?: listOf(Route("0.0.0.0", 0), Route("::", 0))) builder.addRoute(InetAddress.getByName(route.address), route.prefixLength)
            launch.dnsServers?.forEach { builder.addDnsServer(InetAddress.getByName(it)) }
            if (launch.allowBypass == true) builder.allowBypass()
            for (app in launch.policy.packages) builder.addDisallowedApplication(app)
            val descriptor = checkNotNull(builder.establish()) { "VPN permission is not granted" }
            vpnInterface = descriptor
            val generation = runGeneration.incrementAndGet()
            val startXray = XrayStartLambda(generation, this, descriptor, true, checkNotNull(run.payload).config, launch.interfaceName)
            scope.launch(Dispatchers.IO) { startXray(this) }
        } catch (failure: Exception) {
            notifyFailure(false, failure)
            stopVpn()
        }
    }

    /**
     * Keeps a failure for the next report and records it; notice marks a lost permission, and a
     * failed path check gives the stage its probe reached.
     */
    fun notifyFailure(notice: Boolean, failure: Throwable, check: ValidationReport? = null) {
        Logger.log("OneVpnService: ${failure.message}")
        error = failure.message ?: failure.javaClass.name
        permissionNotice = notice
        VpnStatusHolder.lastError = error
        val reason = when {
            notice -> FailureReason.REVOKED
            failure is TimeoutException || check?.expired == true -> FailureReason.TIMEOUT
            else -> FailureReason.INTERNAL
        }
        val source = DiagnosticSource(Outcome.FAILURE, NetworkEventTracker.toStage(check?.lastEvent), reason, check?.count ?: 0)
        session?.let { NetworkEventTracker.report(this, it, FlowType.MANUAL, source, null) }
    }

    /** Ends the run, reports the tunnel down and stops the service. */
    fun stopVpn() {
        stopRun()
        refresh(this, false, ConnectionState.DISCONNECTED.ordinal)
        stopSelf()
    }

    private fun stopRun() {
        runGeneration.incrementAndGet()
        healthProbe = null
        verifier?.stop()
        verifier = null
        sampler?.cancel()
        sampler = null
        speed = null
        stateHolder.value = null
        pingMs = -1L
        synchronized(xrayLock) { if (isXrayRunning()) stopXray() }
        vpnInterface?.close()
        vpnInterface = null
    }

    /** Starts verifying the path through probe, and sampling the traffic, of the run that just started. */
    fun startChecks(probe: PathHealthProbe) {
        verifier = ConnectionVerifier(this, scope, probe, ValidationReporter(::onValidation), StateObserver(::onPathState)).also { it.start() }
        sampler = scope.launch { SpeedSampler(this@OneVpnService, Process.myUid()).run(this) }
    }

    /** A finished path check: its time is the binder's pingMs while the path works. */
    private fun onValidation(report: ValidationReport) {
        pingMs = if (report.ok) report.lastEvent?.elapsedMs ?: -1L else -1L
        failedCheck = if (report.ok) null else report
        if (!report.ok) Logger.log("OneVpnService: path check failed: $report")
    }

    /** The path's state becomes the tunnel's; a path that failed for good stops the VPN. */
    private fun onPathState(path: ValidationState) {
        when (path) {
            ValidationState.VERIFIED -> refresh(this, false, ConnectionState.CONNECTED.ordinal)
            ValidationState.RECONNECTING, ValidationState.WAITING_FOR_NETWORK -> {
                waitingForNetwork = path == ValidationState.WAITING_FOR_NETWORK
                refresh(this, true, ConnectionState.CONNECTING.ordinal)
            }
            ValidationState.FAILED -> {
                notifyFailure(false, IllegalStateException("VPN path check failed"), failedCheck)
                stopVpn()
            }
        }
    }

    /** The traffic counters of uid (the core runs in this app, so they count the tunnel's traffic). */
    override fun readSample(uid: Int): SpeedSample {
        val rx = TrafficStats.getUidRxBytes(uid)
        val tx = TrafficStats.getUidTxBytes(uid)
        check(rx != TrafficStats.UNSUPPORTED.toLong() && tx != TrafficStats.UNSUPPORTED.toLong()) { "No traffic counters" }
        return SpeedSample(rx, tx)
    }

    /** Broadcasts the status to the app. */
    private fun report() {
        sendBroadcast(
            Intent(ACTION_VPN_STATUS).setPackage(packageName)
                .putExtra(EXTRA_TIMESTAMP, stamp)
                .putExtra(EXTRA_CONNECTED, state == ConnectionState.CONNECTED)
                .putExtra(EXTRA_CONNECTING, state == ConnectionState.CONNECTING)
                .putExtra(EXTRA_ERROR, if (state == ConnectionState.DISCONNECTED) error else null)
                .putExtra(EXTRA_RECONNECTING, reconnecting)
                .putExtra(EXTRA_WAITING_FOR_NETWORK, waitingForNetwork)
                .putExtra(EXTRA_PERMISSION_DENIED, permissionNotice),
        )
    }

    companion object {
        const val ACTION_START = "net.lanrario.onexray.vpn.START"
        const val ACTION_STOP = "net.lanrario.onexray.vpn.STOP"
        const val ACTION_STATUS = "net.lanrario.onexray.VpnStatus"
        const val ACTION_VPN_STATUS = "net.lanrario.onexray.VPN_STATUS"
        const val STATUS_TOKEN = "net.lanrario.onexray.VpnStatus"
        const val EXTRA_TIMESTAMP = "timestamp"
        const val EXTRA_TIMED_OUT = "timedOut"
        const val EXTRA_EVENT_ID = "eventId"
        const val EXTRA_STARTED_AT = "startedAt"
        const val EXTRA_CONNECTED = "connected"
        const val EXTRA_CONNECTING = "connecting"
        const val EXTRA_ERROR = "error"
        const val EXTRA_RECONNECTING = "reconnecting"
        const val EXTRA_WAITING_FOR_NETWORK = "waitingForNetwork"
        const val EXTRA_PERMISSION_DENIED = "permissionDenied"

        /** The running service; the core's sockets are protected through it. */
        @JvmField
        val serviceRef = AtomicReference<OneVpnService?>()

        /** The core's runtime: before each run, its sockets' hook goes to the running service. */
        object XrayRuntime {
            fun prepare() {
                LibXray.registerDialerController(MultiRoleHolder(serviceRef, 0.toByte()))
            }
        }

        val runtimeState = XrayRuntime

        /** Guards the core's start and stop. */
        @JvmField
        val xrayLock = Any()

        /**
         * The core's run request for a config: the TUN descriptor goes into the config's env, and
         * a health probe adds its inbound and routes.
         */
        fun buildRunRequest(config: String, tunFd: Int, healthProbe: PathHealthProbe?): String {
            val withProbe = if (healthProbe == null) config else with(healthProbe) { config.addHealthRoutes() }
            val json = JSONObject(withProbe)
            json.put("env", (json.optJSONObject("env") ?: JSONObject()).put("xray.tun.fd", tunFd.toString()))
            return Json.encodeToString(XrayRunRequest.serializer(), XrayRunRequest(XrayAction.RUN_XRAY, ConfigPayload(json.toString()), 1))
        }

        fun checkResponse(response: String) {
            val json = JSONObject(response)
            check(json.optBoolean("success")) { json.optString("error", "Xray failed") }
        }

        fun isXrayRunning(): Boolean {
            val response = LibXray.invoke(Json.encodeToString(XrayRunRequest.serializer(), XrayRunRequest(XrayAction.GET_XRAY_STATE, version = 1)))
            checkResponse(response)
            return JSONObject(response).optBoolean("data")
        }

        fun stopXray() {
            checkResponse(LibXray.invoke(Json.encodeToString(XrayRunRequest.serializer(), XrayRunRequest(XrayAction.STOP_XRAY, version = 1))))
        }

        /** Sets the service's state and reconnecting flag, and reports them. */
        @JvmStatic
        fun refresh(service: OneVpnService, reconnecting: Boolean, stateCode: Int) {
            service.state = ConnectionState.entries[stateCode]
            service.reconnecting = reconnecting
            if (!reconnecting) service.waitingForNetwork = false
            service.report()
        }
    }
}
