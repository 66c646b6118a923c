/*
 * Builds a SoltetraApi the way SoltetraApiModule joins it, wired to a loopback StubServer,
 * in-memory tokens and a network watcher that always reports AVAILABLE. Its transaction service
 * counts calls and runs each block on Dispatchers.IO. Each change set reaches the test twice:
 * through the ChangesReceiver into receivedByReceiver, and through the listeners. The default
 * listener throws when called outside a transaction or when failApply is set. Tests add listeners
 * after construction, so the list is copy-on-write and read as a fresh set on each use. close must
 * be called so the app scope and server stop.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import java.io.Closeable
import java.time.Instant
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import stubserver.StubServer

/**
 * Fixed metadata for the test device; tests upload copies with single fields changed, such as
 * timeZone.
 */
val DEVICE = DeviceMetadata(
    DeviceMetadata.DeviceClass.PHONE, "15", null, "Test phone", "UTC", "2.1.5", null, null, null, null, null, null, null,
    "en", null, Locale.US, "en", "device-1", emptyList(), null, null, null, null,
)

/** Tokens kept in memory instead of the app's shared preferences. */
class MemoryApiRepository : ApiRepository {
    // Volatile so tokens written from coroutine threads are seen by assertions on the test thread.
    @Volatile var authToken: String? = null
    @Volatile var continuationToken: String? = null
    override fun saveAuthToken(authToken: String?) { this.authToken = authToken }
    override fun loadAuthToken() = authToken
    override fun loadContinuationToken() = continuationToken
    override fun saveContinuationToken(continuationToken: String?) { this.continuationToken = continuationToken }
    // A fixed RUUID identifier, so every authorisation presents the same customer identifier.
    override fun loadCustomerUniqueIdentifiers() = setOf(CustomerUniqueIdentifier("RUUID", "r-1"))
    override fun loadInvitationUrl(): String? = null
    override fun loadCustomerProfileId(): Long? = null
}

/**
 * The API as SoltetraApiModule joins it, against the stub server on loopback; its transactions run
 * on IO as Room's do, and a listener records the change sets (checking it is inside a transaction).
 */
class ApiFixture : Closeable {
    val server = StubServer().start()
    val appScope = AppScope()
    val tokens = MemoryApiRepository()
    val received = CopyOnWriteArrayList<Changes>()
    val receivedByReceiver = CopyOnWriteArrayList<Changes>()
    val listeners = CopyOnWriteArrayList<ChangesListener>()
    /**
     * Counted once per withinTransaction call; a single pull is expected to cost exactly one.
     */
    @Volatile var transactions = 0
    /**
     * Set by a test to make the default listener throw, simulating a failed apply.
     */
    @Volatile var failApply = false
    /**
     * True only while a block runs inside withinTransaction, so the listener can check where it
     * was called from.
     */
    @Volatile private var inTransaction = false

    private val transactionService = object : TransactionService {
        // Runs the block on IO and drops its result; the flag is cleared in finally, so a throwing
        // block does not leave it set for the next call.
        override suspend fun <R> withinTransaction(block: suspend () -> R) {
            withContext(Dispatchers.IO) {
                transactions++
                inTransaction = true
                try { block() } finally { inTransaction = false }
            }
        }
    }

    init {
        listeners += object : ChangesListener {
            override suspend fun consume(changes: Changes, context: CoroutineContext) {
                // Fails at once if the API hands a change set to listeners outside a transaction.
                check(inTransaction) { "Change set applied outside a transaction" }
                if (failApply) throw IllegalStateException("Apply failed")
                received += changes
            }
        }
    }

    val watcher = object : NetworkStatusWatcher {
        override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
        override fun start() {}
        override fun stop() {}
        override fun recheckInternetAvailability() {}
    }
    private val config = ApiConfig(server.apiBaseUrl, false)
    private val module = SoltetraApiModule()
    /**
     * The same authenticator goes both into the OkHttp client and into soltetraApi below.
     */
    private val authenticator = module.provideSoltetraAuthenticatorInterceptor(tokens, { DEVICE }, config)
    /**
     * Receivers and listeners are passed as lambdas read on each use, so ones added after
     * construction still take part.
     */
    val api: SoltetraApi = module.soltetraApi(
        { setOf(ChangesReceiver { receivedByReceiver += it }) }, { listeners.toSet() }, transactionService, tokens,
        module.okHttpClient(watcher, config, object : ServerTime {
            override fun applyServerTimestamp(serverTimestamp: Instant) {}
        }, authenticator),
        appScope, config, authenticator,
    )

    /** The one device the server registered. */
    val device get() = server.devices.values.single()

    override fun close() {
        // The scope is cancelled first so background jobs stop before the server they talk to
        // closes.
        appScope.cancel()
        server.close()
    }
}

/**
 * Retries the assertion every 20 ms, blocking the calling thread, and rethrows the last
 * AssertionError once the deadline has passed; any other exception escapes at once. With the
 * default 5 seconds that is roughly 250 attempts.
 */
@JvmOverloads fun eventually(seconds: Long = 5, assertion: () -> Unit) {
    val end = System.currentTimeMillis() + seconds * 1_000
    while (true) {
        try {
            return assertion()
        } catch (e: AssertionError) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(20)
        }
    }
}
