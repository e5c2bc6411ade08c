package unnamed

import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Base64
import java.util.concurrent.atomic.AtomicReference

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONArray
import org.json.JSONObject

/**
 * The CONNECT line, the TLS host check and the "full:" domain routing rule all use this host, so
 * they must agree.
 */
private const val HEALTHCHECK_TARGET = "health-check.example"

private const val HEALTHCHECK_PORT = 443

/**
 * This tag ties the inbound added by addHealthRoutes to the inboundTag of every rule built by
 * healthRoutingRule.
 */
private const val HEALTHCHECK_INBOUND = "vrubi-health"

private const val HEALTHCHECK_DENIED_OUTBOUND = "vrubi-health-denied"

class PathHealthProbe(
    val port: Int,
    val password: String,
) {
    /**
     * Returns the measured event unchanged. Every result is logged except a verified one in
     * non-strict mode, so strict=true logs successes too.
     */
    suspend fun checkPath(timeoutMs: Long, strict: Boolean): ProxyEvent {
        val event = measureProbe(timeoutMs)
        val outcome = event.outcome
        if (outcome == ProxyVerificationResult.VERIFIED && !strict) return event

        Logger.log(
            "Acme path probe stage=${event.stage} outcome=${event.outcome} elapsed_ms=${event.elapsedMs}",
        )
        return event
    }

    suspend fun measureProbe(timeoutMs: Long): ProxyEvent {
        // Starts at LOCAL_CONNECT, and the probe thread moves it forward before each step that can
        // block. It is read after the coroutine ends, so a TIMEOUT event names the stage where the
        // probe stalled.
        val stage = AtomicReference(ProxyState.LOCAL_CONNECT)
        val started = System.nanoTime()
        // On timeout the coroutine is cancelled and the socket is closed. This makes the thread's
        // blocked connect or read throw, so the thread ends. The null result then becomes TIMEOUT.
        val outcome = withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<ProxyVerificationResult> { cont ->
                val socket = Socket()
                cont.invokeOnCancellation {
                    runCatching { socket.close() }
                }
                Thread {
                    try {
                        cont.resume(
                            socket.probeProxyTunnel(
                                timeout = timeoutMs.toInt(),
                                stage = stage,
                            ),
                        )
                    } catch (e: IOException) {
                        // A refused connect, a reset or a failed handshake ends the probe at its stage.
                        if (cont.isActive) cont.resume(ProxyVerificationResult.IO_FAILURE)
                    } catch (t: Throwable) {
                        // Any throwable that is not an IOException reaches the caller of
                        // measureProbe instead of becoming an outcome, but only while the
                        // continuation is still active.
                        if (cont.isActive) cont.resumeWithException(t)
                    } finally {
                        // A rejected, malformed or failed probe ends with the socket closed too.
                        runCatching { socket.close() }
                    }
                }.apply { isDaemon = true }.start()
            }
        } ?: ProxyVerificationResult.TIMEOUT
        // Elapsed time is converted from nanoseconds, so 1_500_000_000 ns becomes 1500 ms. On
        // timeout it is close to timeoutMs.
        return ProxyEvent(
            stage.get(),
            outcome,
            (System.nanoTime() - started) / 1_000_000,
        )
    }

    fun Socket.probeProxyTunnel(
        timeout: Int,
        stage: AtomicReference<ProxyState>,
    ): ProxyVerificationResult {
        // The user "check" and this password match the account that addHealthRoutes writes into
        // the health inbound.
        val credentials = Base64.getEncoder()
            .encodeToString("check:$password".toByteArray(Charsets.UTF_8))
        // The probe's port: inside this Socket extension a bare "port" is the socket's own (0 before
        // it connects).
        connect(InetSocketAddress("127.0.0.1", this@PathHealthProbe.port), timeout)
        // This read timeout applies to each blocking read on its own, apart from the coroutine's
        // overall timeout.
        soTimeout = timeout
        stage.set(ProxyState.PROXY_REPLY)
        getOutputStream().write(
            (
                "CONNECT $HEALTHCHECK_TARGET:$HEALTHCHECK_PORT HTTP/1.1\r\n" +
                    "Host: $HEALTHCHECK_TARGET:$HEALTHCHECK_PORT\r\n" +
                    "Proxy-Authorization: Basic $credentials\r\n\r\n"
                ).toByteArray(Charsets.UTF_8),
        )
        val input = getInputStream()
        // A status of 0 means there was no usable status line. "HTTP/1.1 407 ..." yields 407,
        // which gives PROXY_REJECTED.
        val status = input.readStatusCode()
        if (status == 0) return ProxyVerificationResult.INVALID_RESPONSE
        if (status != 200) return ProxyVerificationResult.PROXY_REJECTED

        // Skip the proxy's reply headers within a fixed byte budget.
        var remaining = 8192
        while (remaining > 0) {
            // Gets null on end of stream, or when a line fills the remaining budget without a
            // newline. The loop then ends with INVALID_RESPONSE.
            val line = input.readLine(remaining) ?: break
            // A blank line ends the proxy headers, so the tunnel is open and TLS starts on the
            // same socket.
            if (line.isEmpty()) {
                stage.set(ProxyState.TLS_HANDSHAKE)
                // With autoClose set to true, closing the TLS socket in use also closes this
                // underlying socket.
                val tls = (SSLSocketFactory.getDefault() as SSLSocketFactory)
                    .createSocket(this, HEALTHCHECK_TARGET, HEALTHCHECK_PORT, true) as SSLSocket
                return tls.use {
                    val params = it.sslParameters
                    // Endpoint identification makes the handshake check the certificate against
                    // HEALTHCHECK_TARGET. A mismatch throws an IOException, which gives IO_FAILURE
                    // at stage TLS_HANDSHAKE.
                    params.endpointIdentificationAlgorithm = "HTTPS"
                    params.applicationProtocols = arrayOf("http/1.1")
                    it.sslParameters = params
                    it.soTimeout = timeout
                    it.startHandshake()
                    stage.set(ProxyState.HTTP_REPLY)
                    it.outputStream.write(
                        (
                            "HEAD /robots.txt HTTP/1.1\r\n" +
                                "Host: $HEALTHCHECK_TARGET\r\n" +
                                "Connection: close\r\n\r\n"
                            ).toByteArray(Charsets.UTF_8),
                    )
                    val tlsInput = it.inputStream
                    val httpStatus = tlsInput.readStatusCode()
                    // Any real reply from 200 to 599 counts as verified. A status of 0 or 100
                    // counts as invalid.
                    if (httpStatus in 200..599) ProxyVerificationResult.VERIFIED else ProxyVerificationResult.INVALID_RESPONSE
                }
            }
            // Each line costs its length plus 2 for CRLF, so a 30-character header leaves 8192 -
            // 32 = 8160.
            remaining -= line.length + 2
        }
        return ProxyVerificationResult.INVALID_RESPONSE
    }

    /**
     * Needs existing "inbounds" and "outbounds" arrays, because getJSONArray throws when either is
     * missing. It returns the whole config serialized again.
     */
    fun String.addHealthRoutes(): String {
        val config = JSONObject(this)
        config.getJSONArray("inbounds").put(
            JSONObject()
                .put("tag", HEALTHCHECK_INBOUND)
                .put("listen", "127.0.0.1")
                .put("port", port)
                .put("protocol", "http")
                .put(
                    "settings",
                    JSONObject().put(
                        "accounts",
                        JSONArray().put(JSONObject().put("user", "check").put("pass", password)),
                    ),
                ),
        )
        config.getJSONArray("outbounds").put(
            JSONObject().put("tag", HEALTHCHECK_DENIED_OUTBOUND).put("protocol", "blackhole"),
        )
        // A config with no "routing" object gets a new one.
        val routing = config.optJSONObject("routing") ?: JSONObject()
        val rules = routing.optJSONArray("rules")
        // Health rules go ahead of existing rules so they match first. Target traffic from the
        // health inbound goes to "corvid", and anything else from that inbound is dropped by the
        // blackhole.
        val healthFirstRules = JSONArray()
            .put(
                healthRoutingRule("corvid")
                    .put("domain", JSONArray().put("full:$HEALTHCHECK_TARGET"))
                    .put("port", "$HEALTHCHECK_PORT")
                    .put("network", "tcp"),
            )
            .put(healthRoutingRule(HEALTHCHECK_DENIED_OUTBOUND))
        if (rules != null) {
            // Existing rules are copied after the two health rules, in their original order.
            for (index in 0 until rules.length()) healthFirstRules.put(rules[index])
        }
        return config.put("routing", routing.put("rules", healthFirstRules)).toString()
    }

    companion object {

        fun healthRoutingRule(outboundTag: String): JSONObject =
            JSONObject()
                .put("type", "field")
                .put("inboundTag", JSONArray().put(HEALTHCHECK_INBOUND))
                .put("outboundTag", outboundTag)

        /**
         * Returns 0 on end of stream, on a line over 256 bytes, on a version other than HTTP/1.1
         * or HTTP/1.0, or on a code that is not a number. "HTTP/2 200" therefore gives 0.
         */
        fun InputStream.readStatusCode(): Int =
            readLine(256)?.let { line ->
                // Version, code and reason phrase: "HTTP/1.1 200 Connection established".
                val parts = line.split(' ', limit = 3)
                if (parts.first() == "HTTP/1.1" || parts.first() == "HTTP/1.0") {
                    parts.getOrNull(1)?.toIntOrNull()
                } else {
                    null
                }
            } ?: 0

        /**
         * Reads one byte at a time, each byte taken as one char, so it never consumes past the
         * newline. Later reads on the same stream, such as TLS, start right after it. A trailing
         * CR is stripped.
         */
        fun InputStream.readLine(limit: Int): String? {
            val line = StringBuilder()
            repeat(limit) {
                when (val read = read()) {
                    -1 -> return null
                    '\n'.code -> return line.toString().removeSuffix("\r")
                    else -> line.append(read.toChar())
                }
            }
            // Reached when limit bytes were read with no newline.
            return null
        }
    }
}
