/*
 * Stand-in for the app's backend (the Soltetra API host, the place-suggest host and the network probe):
 * a small working server on 127.0.0.1 on the JDK's com.sun.net.httpserver. It registers devices and
 * hands out auth tokens, keeps per-device state (Device.kt) and answers each API call with the change
 * set since the caller's continuation token, written with the app's own @Serializable classes and
 * soltetraJson. Tests start it in-process (`StubServer().start()`); on its own it runs through main.
 */
package stubserver

import com.bravovel.soltetra.server.AuthRequest
import com.bravovel.soltetra.server.AuthResult
import com.bravovel.soltetra.server.soltetraJson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import com.bravovel.soltetra.server.ApplicationSettings.HoroscopeMode
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** What the server's application settings say; a test may replace them (`server.settings = …`). */
data class ServerSettings(
    val horoscopeMode: HoroscopeMode = HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE,
    val tomorrowsHoroscopeAvailabilityTime: LocalTime = LocalTime.of(18, 0),
    /** 1 all profile fields needed, 2 only a reminder, 3 all but the birth time (ProfileFillMode). */
    val profileFillMode: Int = 1,
    val birthChartMode: Int = 2,
    val rateRequestMode: Int = 0,
    val freeQuestions: Int = 1,
)

internal class Reply(val code: Int, val body: String = "", val type: String = "application/json", val retryAfter: Long? = null)

class StubServer(port: Int = 0) : Closeable {
    private val requestedPort = port
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val tokens = ConcurrentHashMap<String, Device>()
    private val counter = AtomicLong()
    @Volatile private var retryAfter: Long? = null
    @Volatile var settings = ServerSettings()

    /** Per-device state by the auth token the server issued (read-only view). */
    val devices: Map<String, Device> get() = tokens
    val port: Int get() = server?.address?.port ?: error("StubServer is not started")
    val apiBaseUrl: String get() = "http://127.0.0.1:$port/api/"
    val placeSuggestBaseUrl: String get() = "http://127.0.0.1:$port/places/"
    val probeUrl: String get() = "http://127.0.0.1:$port/probe"
    val places: List<JsonObject> = StubServer::class.java.getResourceAsStream("/places.json")!!
        .use { soltetraJson.parseToJsonElement(it.readBytes().decodeToString()).jsonArray.map { p -> p.jsonObject } }

    /** Increasing numbers for continuation tokens and message ids, shared by all devices. */
    internal fun next(): Long = counter.incrementAndGet()

    fun start(): StubServer = apply {
        executor = Executors.newFixedThreadPool(4) { Thread(it, "stub-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0).apply {
            createContext("/api/") { serve(it, ::api) }
            createContext("/api/photo/") { photo(it) }
            createContext("/places/") { serve(it, ::suggest) }
            createContext("/probe") { serve(it) { Reply(204) } }
            executor = this@StubServer.executor
            start()
        }
    }

    /** Every API call answers 503 with Retry-After until [available]. */
    fun serviceUnavailable(retryAfterSeconds: Long) { retryAfter = retryAfterSeconds }

    fun available() { retryAfter = null }

    /** The device's profile deleted elsewhere (support, another client): its calls answer 410 PROFILE_DELETED until it authorizes again. */
    fun deleteProfile(device: Device) = synchronized(device) { device.deleteProfileElsewhere() }

    override fun close() {
        server?.stop(0)
        executor?.shutdownNow()
    }

    private fun serve(exchange: HttpExchange, handler: (HttpExchange) -> Reply): Unit = try {
        val reply = try {
            handler(exchange)
        } catch (e: Exception) { // a body the call's class can't read, a bad number in the path …
            Reply(400, e.toString(), "text/plain")
        }
        val bytes = reply.body.encodeToByteArray()
        reply.retryAfter?.let { exchange.responseHeaders.add("Retry-After", it.toString()) }
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", "${reply.type}; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    } finally {
        exchange.close()
    }

    private fun api(exchange: HttpExchange): Reply {
        retryAfter?.let { return Reply(503, retryAfter = it) }
        val call = Call(exchange)
        if (call.method == "POST" && call.path == "device") return authorize(call)
        val device = exchange.requestHeaders.getFirst("X-SoltetraAuthKey")?.let { tokens[it] } ?: return Reply(401)
        return synchronized(device) { device.handle(call) }
    }

    /** POST device: a new token; the state of a previous token that is still known moves over to it. */
    private fun authorize(call: Call): Reply {
        if (call.contentType?.startsWith("application/vnd.AuthorizeDeviceV2+json") != true) return Reply(415)
        val request = call.body<AuthRequest>()
        val device = request.previousAuthToken?.let { tokens.remove(it) }?.also { it.reauthorized(request) }
            ?: Device(this, request.device, request.cuids)
        val token = UUID.randomUUID().toString()
        tokens[token] = device
        return Reply(200, soltetraJson.encodeToString(AuthResult.serializer(), AuthResult(token)))
    }

    /** GET api/photo/{photoId}: a staff member's photo, public (no auth key) like the real host's photo links. */
    private fun photo(exchange: HttpExchange) = exchange.use {
        val png = exchange.requestURI.path.substringAfterLast('/').toLongOrNull()?.let(::staffPhoto)
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(if (png == null) 404 else 200, png?.size?.toLong() ?: -1)
        png?.let(exchange.responseBody::write)
    }

    /** GET places/suggest?query=…: the places whose name or address holds the query, any case. */
    private fun suggest(exchange: HttpExchange): Reply {
        if (exchange.requestURI.path != "/places/suggest") return Reply(404)
        if (exchange.requestHeaders.getFirst("X-API-Key")?.let { tokens[it] } == null) return Reply(401)
        val query = Call(exchange).query["query"].orEmpty().trim()
        val found = places.filter { place ->
            query.isNotEmpty() && listOf("primary", "fullNormalizedAddress", "engFullNormalizedAddress")
                .any { place[it]?.jsonPrimitive?.content?.contains(query, ignoreCase = true) == true }
        }
        return Reply(200, buildJsonObject { put("places", JsonArray(found)) }.toString())
    }
}

/** One request as the handlers read it. */
internal class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path.substringAfter('/').substringAfter('/').trimEnd('/')
    val contentType: String? = exchange.requestHeaders.getFirst("Content-Type")
    val continuationToken: String? = exchange.requestHeaders.getFirst("X-ContinuationToken")
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
    val bytes: ByteArray = exchange.requestBody.readBytes()
    val text: String get() = bytes.decodeToString()

    inline fun <reified T> body(): T = soltetraJson.decodeFromString<T>(text)
}

/** Standalone start: port from args[0] (default 8080); runs until killed. */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Stub server running")
    println("API base URL:          ${server.apiBaseUrl}")
    println("Place-suggest base URL: ${server.placeSuggestBaseUrl}")
    println("Probe URL:             ${server.probeUrl}")
    Thread.currentThread().join()
}
