package com.lorvolor.dailyhoroscope.birthchart

import android.os.Looper
import app.soltetra.android.yodhapickers.Country
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.Gender
import com.lorvolor.dailyhoroscope.customer.CustomerDetails
import com.lorvolor.dailyhoroscope.customer.CustomerPlaceDetails
import com.lorvolor.dailyhoroscope.customer.CustomerProfile
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
class DhBirthChartViewModelTest {
    @Test
    fun `the profile icon warns while the profile is incomplete`() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        val profile = MutableStateFlow(CustomerProfile(CustomerDetails(), null, null))
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerProfileService::class.java)) { _, m, _ ->
            if (m.name == "observeCustomerProfile") profile else error(m.name)
        } as CustomerProfileService
        val vm = DhBirthChartViewModel(DhBirthChartState(), service)
        fun warning(): Boolean {
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            return withState(vm) { it.needWarningOnProfileIcon }
        }
        assertEquals(true, warning())
        profile.value = CustomerProfile(CustomerDetails("Ann", Gender.FEMALE, LocalDate.of(1990, 5, 6), LocalTime.of(7, 30),
            Country.findCountryById("Austria"), "Vienna", "Wien", true,
            CustomerPlaceDetails("g", "p1", 48.2, 16.4, "Vienna, Austria", "Vienna, Austria")), 1, null)
        assertEquals(false, warning())
    }
}
