/*
 * Three unit checks of the More area without the running app. MoreViewModel must publish the ideas
 * unread count only under a config flag. TermsViewModel must assemble the app-info alert from the
 * profile, the api repository and the device metadata. SecretActivationTouchListener must time a
 * two-finger hold. View models run under mavericksInline with proxy fakes from the test kit, and
 * their state is read inside eventually because jobs run on IO. The touch test builds raw
 * MotionEvents and moves the main looper's clock by hand.
 */
package com.lorvolor.dailyhoroscope.more

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.ideas.IdeasWhatToAskService
import com.bravovel.soltetra.server.MemoryApiRepository
import com.bravovel.soltetra.server.ShortDeviceMetadata
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.customer.CustomerDetails
import com.lorvolor.dailyhoroscope.customer.CustomerProfile
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreAreaTest {
    @Test
    fun ideasBadgeShowsTheUnreadCountOnlyWhenTheConfigAsksForIt() {
        // The global config factory must be replaced before the view models below are constructed.
        mavericksInline()
        // The fake answers observeUnreadCount with a flow holding 3, and returns Unit for any
        // other method.
        val ideas = fake<IdeasWhatToAskService> { name, _ -> if (name == "observeUnreadCount") MutableStateFlow(3) else Unit }
        val shown = MoreViewModel(MoreState(), configSource(appConfig(showIdeasQtyBadge = true)), ideas)
        // The count arrives from a job, not at construction, so the assertion is retried inside
        // eventually.
        eventually { assertEquals(3, withState(shown) { it.ideasWhatToAskCount }) }
        val hidden = MoreViewModel(MoreState(), configSource(appConfig(showIdeasQtyBadge = false)), ideas)
        // The same fake flow still holds 3, but with the flag off the state must stay at 0.
        eventually { assertEquals(0, withState(hidden) { it.ideasWhatToAskCount }) }
    }

    @Test // the screen test checks only the device id of the alert, not the customer id, cuids, other ids and version
    fun appInfoAlertGathersCustomerCuidsAndDevice() {
        mavericksInline()
        // The second argument, 42L, is the customer id the expected alert carries.
        val profile = CustomerProfile(CustomerDetails(), 42L, null)
        val profiles = fake<CustomerProfileService> { name, _ -> if (name == "observeCustomerProfile") flowOf(profile) else Unit }
        val device = object : ShortDeviceMetadata {
            override val id = "device-1"
            override val applicationVersion = "5.2.1-beta"
            override val pushToken: String? = null
            override val alternativeIds = listOf("alt-1")
        }
        // The device fake answers getShortDeviceMetadata with the object above, which supplies
        // device-1, alt-1 and the version string.
        val devices = fake<DeviceRepo> { name, _ -> if (name == "getShortDeviceMetadata") device else Unit }
        val vm = TermsViewModel(TermsViewState(), profiles, MemoryApiRepository(), devices)
        eventually {
            // The cuid set RUUID:r-1 comes from none of the fakes here, so it has to come from
            // MemoryApiRepository.
            assertEquals(AppInfoAlert(42L, setOf("RUUID:r-1"), "device-1", listOf("alt-1"), "5.2.1-beta", ""),
                withState(vm) { it.appInfoAlert })
        }
    }

    @Test
    fun twoFingersHeldTenSecondsShowTheAppInfoAndALiftedFingerCancels() {
        var shown = 0
        // The callback only counts app-info activations; the reset-device-id activation is
        // ignored.
        val listener = SecretActivationTouchListener().apply {
            onSecretActivationListener = object : SecretActivationTouchListener.OnSecretActivationListener {
                override fun onShowAppInfo() { shown++ }
                override fun onShowResetDeviceId() {}
            }
        }
        val view = View(RuntimeEnvironment.getApplication())
        // Builds an event with the given number of pointers, and puts the index of the last
        // pointer into the action bits. For 2 pointers, ACTION_POINTER_DOWN (5) or (1 shl 8) gives
        // 261, meaning the second finger went down; for 1 pointer the index is 0 and the action is
        // unchanged.
        fun touch(action: Int, pointers: Int) {
            val props = Array(pointers) { MotionEvent.PointerProperties().apply { id = it } }
            val coords = Array(pointers) { MotionEvent.PointerCoords() }
            val index = (pointers - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
            listener.onTouch(view, MotionEvent.obtain(0, 0, action or index, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        // The listener's delayed callback fires only as idleFor advances this looper's clock.
        val main = shadowOf(Looper.getMainLooper())

        touch(MotionEvent.ACTION_DOWN, 1)
        touch(MotionEvent.ACTION_POINTER_DOWN, 2)
        // Nine seconds of a two-finger hold are not enough; one more second, making ten, fires the
        // callback exactly once.
        main.idleFor(Duration.ofSeconds(9))
        assertEquals(0, shown)
        main.idleFor(Duration.ofSeconds(1))
        assertEquals(1, shown)

        // Second round: one finger is lifted after 5 s, and 10 more idle seconds (15 s from the
        // press) leave the count at 1, so the lift cancelled the pending callback.
        touch(MotionEvent.ACTION_DOWN, 1)
        touch(MotionEvent.ACTION_POINTER_DOWN, 2)
        main.idleFor(Duration.ofSeconds(5))
        touch(MotionEvent.ACTION_POINTER_UP, 2)
        main.idleFor(Duration.ofSeconds(10))
        assertEquals(1, shown)
    }
}
