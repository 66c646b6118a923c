/*
 * Drives the network-job machinery through the real module providers against ApiFixture. A
 * collector started in init keeps every exchange status of pullChanges, and awaitSubscribers waits
 * until the shared status flow has enough collectors before a request is made. The 503 test starts
 * a job that runs until cancelled, makes a pull fail with 503, and expects the job to stop and
 * start again no sooner than a second later. The refresher tests count change sets and pull
 * outcomes to check its throttle and its cancellation by another request's changes.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** The 503 pause of the network jobs, and DataRefresher's pulls, through the API against the stub server. */
class NetworkJobsTest {
    private val fixture = ApiFixture()
    private val api = fixture.api
    /**
     * The observers below get this owner only in onCreate; getLifecycle throws, so an observer
     * that read the lifecycle would fail the test.
     */
    private val owner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle = throw UnsupportedOperationException()
    }
    /**
     * Written from the collector's coroutine and read from the test, so every access synchronizes
     * on the list.
     */
    private val pulls = mutableListOf<SoltetraApi.ExchangeStatus>()

    init {
        fixture.appScope.launch {
            // The comparison against a function reference keeps only statuses of pullChanges and
            // ignores other API calls.
            api.exchangeStatusFlow.collect { if (it.apiMethod == SoltetraApi::pullChanges) synchronized(pulls) { pulls += it } }
        }
    }

    private fun pulls(): List<SoltetraApi.ExchangeStatus> = synchronized(pulls) { pulls.toList() }

    /**
     * The cast assumes exchangeStatusFlow is a MutableSharedFlow; first suspends until
     * subscriptionCount reaches count.
     */
    private suspend fun awaitSubscribers(count: Int) =
        (api.exchangeStatusFlow as MutableSharedFlow).subscriptionCount.first { it >= count }

    @After
    fun close() = fixture.close()

    @Test
    fun `a 503 pauses the network jobs until Retry-After has passed`() = runBlocking {
        // One activation instance is shared by the unavailability handler, which publishes its
        // status, and by the executor, which reads it; separate instances would keep the pause
        // from reaching the job.
        val activation = NetworkJobModule.provideNetworkJobActivation(fixture.appScope)
        val handler = ServiceUnavailableModule.provideServiceUnavailableHandler(
            NetworkJobModule.provideNetworkJobActivationStatusPublisher(activation), api, fixture.appScope)
        (ServiceUnavailableModule.provideLifecycleObserver(handler) as DefaultLifecycleObserver).onCreate(owner)
        val running = MutableStateFlow(false)
        val starts = AtomicInteger()
        // Each start increments starts and launches a child that keeps running true until the
        // executor cancels its scope.
        val job = object : SuspendableNetworkJobSource {
            override suspend fun composeNetworkJob(scope: CoroutineScope) {
                starts.incrementAndGet()
                scope.launch {
                    running.value = true
                    try { awaitCancellation() } finally { running.value = false }
                }
            }
        }
        val executor = NetworkJobModule.provideNetworkJobExecutor({ emptySet() }, { setOf(job) }, fixture.appScope,
            fixture.watcher, NetworkJobModule.provideNetworkJobActivationStatusProvider(activation))
        (NetworkJobModule.networkJobExecutor(executor) as DefaultLifecycleObserver).onCreate(owner)
        // The job must be running before the 503 is provoked, or there would be nothing to pause.
        withTimeout(5_000) { running.first { it } }
        // Waits until a collector besides the one in init is subscribed, so the 503 status is
        // emitted only once something beyond the test observes it.
        awaitSubscribers(2)

        // The next request is answered with 503 and a one-second retry time.
        fixture.server.serviceUnavailable(1)
        val failedAt = System.currentTimeMillis()
        assertEquals(503, (runCatching { api.pullChanges() }.exceptionOrNull() as HttpException).code())
        // Bringing the server back at once shows the pause is timed, not tied to the server's
        // recovery.
        fixture.server.available()
        // The job must first be cancelled and then, on the next line, started again.
        withTimeout(5_000) { running.first { !it } }
        withTimeout(5_000) { running.first { it } }
        // At least 1000 ms between the failure and the restart matches the one-second retry time.
        assertTrue(System.currentTimeMillis() - failedAt >= 1_000)
        // Exactly two starts: the initial one and a single restart after the pause.
        assertEquals(2, starts.get())
    }

    @Test
    fun `the data refresher pulls on network activation, then not again within its throttle period`() = runBlocking {
        // A 60-second throttle, far beyond this test's half-second wait, so the second activation
        // must not pull.
        val refresher = DataRefresher(api, 60_000, fixture.appScope)
        // Added as a listener so the refresher sees each applied change set.
        fixture.listeners += refresher
        refresher.composeNetworkJob(this)
        // Polls every 20 ms until the first pull's change set arrives.
        withTimeout(5_000) { while (fixture.received.isEmpty()) delay(20) }
        refresher.composeNetworkJob(this)
        delay(500)
        // Still one change set after the second activation shows the throttle held.
        assertEquals(1, fixture.received.size)
    }

    @Test
    fun `changes of another request cancel the refresher's pending pull, its own pull completes`() = runBlocking {
        // A throttle of zero, so only cancellation can keep this pull from running.
        val refresher = DataRefresher(api, 0, fixture.appScope)
        fixture.listeners += refresher
        // Waits until the status flow has a collector, so the statuses of the requests below are
        // recorded.
        awaitSubscribers(1)
        api.updateDevice(DEVICE)
        refresher.composeNetworkJob(this)
        // Another request's change set arrives while the refresher's pull is still pending.
        api.updateDevice(DEVICE)
        delay(500)
        // No successful pull within half a second shows the pending one was cancelled.
        assertTrue(pulls().none { it is SoltetraApi.ExchangeStatus.Completed.Successful })
        refresher.composeNetworkJob(this)
        // A second activation with no competing request must end in a successful pull.
        eventually { assertTrue(pulls().lastOrNull() is SoltetraApi.ExchangeStatus.Completed.Successful) }
    }
}
