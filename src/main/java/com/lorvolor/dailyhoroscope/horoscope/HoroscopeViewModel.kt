/*
 * Drives the horoscope screen: it watches app config, the customer profile and stored horoscopes,
 * and turns them into HoroscopeState updates plus one-off UI events such as welcome, date picking,
 * loading or content. Each long-running flow is collected inside a suspend block run with
 * Mavericks execute, started from init. onHoroscopeVisible and onHoroscopeInVisible share the
 * horoscopeReads map: visibility starts a delayed, lazily started read job, and invisibility
 * cancels whatever job is stored for that id after its own delay. calculateActualPosition chooses
 * the page to open on from the actual flag, the configured mode, lock state and the user's remind
 * time.
 */
package com.lorvolor.dailyhoroscope.horoscope

import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.Period
import com.bravovel.soltetra.server.SoltetraApi
import com.lorvolor.dailyhoroscope.AnalyticsEventLogger
import com.lorvolor.dailyhoroscope.AppConfigSource
import com.lorvolor.dailyhoroscope.Constants
import com.lorvolor.dailyhoroscope.ProfileFillMode
import com.lorvolor.dailyhoroscope.banner.BannerVisibilityListener
import com.lorvolor.dailyhoroscope.customer.CustomerProfileService
import com.lorvolor.dailyhoroscope.more.preferences.UserPreferencesService
import com.lorvolor.dailyhoroscope.oneoffevents.OneOffEventTopic
import com.lorvolor.dailyhoroscope.oneoffevents.rxTopic
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import mu.KLogger
import mu.KotlinLogging

/**
 * Mavericks view model that also serves as the banner visibility listener; it is built through the
 * assisted Dagger factory, with the initial state passed as the assisted argument.
 */
class HoroscopeViewModel @AssistedInject constructor(
    @Assisted initialState: HoroscopeState,
    internal val horoscopeService: HoroscopeService,
    private val sharingService: SharingService,
    private val appConfigSource: AppConfigSource,
    private val customerProfileService: CustomerProfileService,
    private val soltetraApi: SoltetraApi,
    private val userPreferencesService: UserPreferencesService,
    internal val analyticsEventLogger: AnalyticsEventLogger,
) : MavericksViewModel<HoroscopeState>(initialState), BannerVisibilityListener {
    internal val log: KLogger = KotlinLogging.logger {}

    /**
     * Map horoscope ID to map.first - coroutines of reading the content, map.second -
     * flag when content was showed
     */
    private val horoscopeReads = mutableMapOf<Long, Pair<Job, Boolean>>()

    /**
     * Carries events that must not live in state; the profile flow, the click handlers and the
     * date-picking paths all send through it.
     */
    val oneOffEvents: OneOffEventTopic<HoroscopeOneOffEvent> = rxTopic()

    init {
        // Called from init so that all three flow collections start as soon as the view model
        // exists.
        onInit()
    }

    fun onInit() {
        // The 100 ms debounce collapses bursts of profile or config changes into one emission
        // holding the latest values of all four flows.
        suspend {
            fun showMode2Reminder(
                hasPrevProfileInteract: Boolean,
            ) {
                // A user who has opened the profile before is asked to complete it; anyone else
                // gets the welcome event.
                if (hasPrevProfileInteract) {
                    oneOffEvents.send(ShowNeedCompleteProfile)
                } else {
                    oneOffEvents.send(ShowWelcome)
                }
            }

            // combine waits until each of the four flows has emitted once, then re-emits on any
            // change; the Triple nests a Pair to carry all four values.
            combine(
                appConfigSource.appConfigFlow(),
                customerProfileService.observeCustomerProfile(),
                customerProfileService.observeProfileWasOpened(),
                customerProfileService.observeProfileSyncInProgress()
            ) { appConfig, customerProfile, profileWasOpened, syncInProgress ->
                Triple(customerProfile, profileWasOpened, syncInProgress to appConfig.profileFillMode)
            }.debounce(100L).collect { (customerProfile, profileWasOpened, syncAndFillMode) ->
                val (syncInProgress, profileFillMode) = syncAndFillMode
                val birthDate = customerProfile.customerDetails.birthDate
                // The profile icon shows a warning whenever the profile is incomplete, even when a
                // birth date is present.
                setState { copy(birthDate = birthDate, needWarningOnProfileIcon = !customerProfile.isComplete) }
                // profile without birth date needs a reminder once sync is over
                if (!syncInProgress && birthDate == null) {
                    // Example: sync finished, no birth date and fill mode equal to the
                    // AllFieldsRequired id gives ShowDatePicking. Any other fill mode gives the
                    // welcome or complete-profile reminder. Any birth date gives ShowContent even
                    // during sync, and no birth date while sync runs gives ShowLoading.
                    if (profileFillMode == ProfileFillMode.AllFieldsRequired.id) oneOffEvents.send(ShowDatePicking)
                    else showMode2Reminder(profileWasOpened)
                } else if (birthDate != null) {
                    oneOffEvents.send(ShowContent)
                } else {
                    oneOffEvents.send(ShowLoading)
                }
            }
        }.execute { this }

        // initial horoscopes loading
        suspend {
            // Kept apart from the next block because that one filters out empty lists, so only
            // this collection can report an empty horoscope set.
            horoscopeService.observeActual(*Period.values())
                .collect { horoscopes ->
                    setState { copy(isEmptyHoroscope = horoscopes.isEmpty()) }
                }
        }.execute { this }

        // calculate horoscope index and final items to show
        suspend {
            val periods = Period.values()
            val horoscopeFlow = horoscopeService.observeActual(*periods)
            // Sorting before distinctUntilChanged means the same horoscopes arriving in a
            // different order do not trigger a second state update.
            horoscopeFlow.map { horoscopes -> horoscopes.sortedBy { it.period } }
                .distinctUntilChanged()
                .filter { horoscopes -> horoscopes.isNotEmpty() }
                .collect { horoscopes ->
                    val itemsToShow = periods.mapNotNull { period ->
                        horoscopes.firstOrNull { it.period == period }
                    }
                    // itemsToShow holds at most one horoscope per period, the first match, in
                    // Period.values() order; the computed position is an index into this list.
                    val actualPosition = calculateActualPosition(itemsToShow)
                    // The banner may only appear when a TODAY horoscope is among the shown items.
                    val canShowBanner = itemsToShow.any { it.period == Period.TODAY }
                    setState { copy(horoscopes = itemsToShow, actualPosition = actualPosition, canShowBanner = canShowBanner) }
                }
        }.execute { this }
    }

    fun onLiked(
        horoscopeId: Long,
    ) {
        suspend {
            // A like count of zero or below also removes the mark from that content.
            val likesCount = horoscopeService.like(horoscopeId)
            if (likesCount <= 0) {
                horoscopeService.removeMarkFromContent(horoscopeId)
            }
        }.execute { this }
    }

    fun onShare(
        horoscopeId: Long,
        type: String,
    ) {
        suspend {
            sharingService.shareContent(type, HoroscopeId(horoscopeId))
        }.execute { this }
    }

    fun onHoroscopeVisible(horoscopeId: Long) {
        suspend read@{
            // Missing entries mean the horoscope has never started a read.
            val horoscopeInfo = horoscopeReads[horoscopeId]
            val isActiveReadCoroutine = horoscopeInfo?.first?.let { !it.isCompleted } ?: false
            val alreadyRead = horoscopeInfo?.second ?: false
            // Skips a horoscope whose read job is pending or running or whose read already finished. A failed
            // or cancelled read leaves the flag false, so the next visibility starts a new read.
            if (horoscopeInfo != null && (isActiveReadCoroutine || alreadyRead)) {
                return@read
            }

            log.info { "Start horoscope content read" }
            // start read coroutine after delay of horoscope visibility
            val contentReadDeferred = viewModelScope.async(start = CoroutineStart.LAZY) {
                readHoroscope(horoscopeId)
            }
            val initialHoroscopeRead = contentReadDeferred to false
            // Stored before the delay so that a repeated visibility during the wait finds a
            // not-yet-completed job and returns early.
            horoscopeReads[horoscopeId] = initialHoroscopeRead
            delay(Constants.VISIBLE_CONTENT_UNREAD_TIME)
            try {
                contentReadDeferred.await()
                log.info { "Horoscope content read done" }
                // Marks the read done so later visibility of this id starts nothing.
                horoscopeReads[horoscopeId] = initialHoroscopeRead.copy(second = true)
            } catch (e: Throwable) {
                // Throwable includes the CancellationException from onHoroscopeInVisible, so a
                // cancelled read just logs and leaves the flag false.
                log.debug(e) { "Horoscope content read failed" }
            }
        }.execute { this }
    }

    fun onHoroscopeInVisible(horoscopeId: Long) {
        suspend {
            // this delay for situations when scroll moves fast - do not cancel if items are near
            //  not quickly scrolled to real reading start - job cancelled after this delay
            delay(STOP_READING_DELAY)
            // The job is looked up only after the delay, so it cancels whatever job is stored for
            // the id at that moment; cancelling an already completed job has no effect, so a
            // finished read stays marked.
            val horoscopeInfo = horoscopeReads[horoscopeId]
            horoscopeInfo?.first?.also { contentReadJob ->
                if (!contentReadJob.isCancelled) {
                    contentReadJob.cancel(CancellationException("cancel horoscope content read"))
                }
            }
        }.execute { this }
    }

    fun onPickDate() {
        withState {
            val birthDate = it.birthDate
            // Passes the known birth date so the picker opens on it; otherwise PickDate uses its
            // defaults.
            val event = birthDate?.let { PickDate(birthDate) } ?: PickDate()
            oneOffEvents.send(event)
        }
    }

    /**
     * Process date, picked on date-picker screen
     */
    fun onDatePicked(
        birthDate: LocalDate,
    ) {
        // immediate process
        setState {
            // State changes before the profile write, so the screen shows the picked date at once;
            // a later write failure does not roll it back.
            copy(birthDate = birthDate)
        }
        oneOffEvents.send(LockDataPickScreen)

        // asynchronously update birthDate data in the user profile
        suspend {
            try {
                // Read-modify-write on the profile: only birthDate changes, and any failure from
                // either call is turned into ShowPickDateFail.
                val customerDetails = customerProfileService.getDetails()
                val newCustomerDetails = customerDetails.copy(birthDate = birthDate)
                customerProfileService.updateProfile(newCustomerDetails)
            } catch (th: Throwable) {
                oneOffEvents.send(ShowPickDateFail)
            }
        }.execute { this }
    }

    fun tryAgainEmptyHoroscope() {
        // The retry button stays disabled while changes are pulled and is re-enabled on both
        // success and failure; the rethrow lets execute see the failure.
        setState { copy(tryAgainButtonEnabled = false) }
        suspend {
            try {
                soltetraApi.pullChanges()
            } catch (th: Throwable) {
                setState { copy(tryAgainButtonEnabled = true) }
                throw th
            }
            setState { copy(tryAgainButtonEnabled = true) }
        }.execute { this }
    }

    /**
     * Reaction on the date send error moves user to the pick date part of the mode 2
     */
    fun tryAgainAfterDateSendError() {
        oneOffEvents.send(ShowDatePicking)
    }

    fun clickOnLockedContent(lockInfo: LockedInfo) {
        oneOffEvents.send(LockedContentWarn(lockInfo))
    }

    /**
     * Special click handler for the sub-contents of the locked horoscope.
     */
    fun clickOnLockedSubContent(lockInfo: LockedInfo) {
        oneOffEvents.send(LockedSubContentWarn(lockInfo))
    }

    internal suspend fun isHoroscopeActual(): Boolean {
        // True only when the list is non-empty, every YESTERDAY, TODAY and TOMORROW item has the
        // matching date and the item at the chosen position is unlocked. Example: on the 10th, a
        // TOMORROW item dated the 10th makes it false.
        val horoscopes = horoscopeService.getHoroscopes(Period.values())
        var isActualHoroscope = horoscopes.isNotEmpty()
        if (isActualHoroscope) {
            val nowDate = LocalDate.now()
            horoscopes.forEach {
                when (it.period) {
                    Period.YESTERDAY -> {
                        isActualHoroscope =
                            isActualHoroscope && it.actualityDate.isEqual(nowDate.minusDays(1))
                    }
                    Period.TODAY -> {
                        isActualHoroscope =
                            isActualHoroscope && it.actualityDate.isEqual(nowDate)
                    }
                    Period.TOMORROW -> {
                        isActualHoroscope =
                            isActualHoroscope && it.actualityDate.isEqual(nowDate.plusDays(1))
                    }
                    // no actions
                    else -> {
                    }
                }
            }

            if (isActualHoroscope) {
                // Here the index is taken over the list exactly as getHoroscopes returned it, not
                // the sorted, per-period list used for display.
                val actualPosition = calculateActualPosition(horoscopes)
                // check - if actual one is locked - we have no horoscope for actual display
                isActualHoroscope = !horoscopes[actualPosition].isLocked
            }
        }
        return isActualHoroscope
    }

    /**
     * Calculate actual position of horoscope
     */
    internal suspend fun calculateActualPosition(horoscopesToShow: List<Horoscope>): Int {
        // -1 marks that no horoscope carries the actual flag.
        var actualPosition = -1
        var todayPosPair: Pair<Horoscope, Int>? = null
        var tomorrowPosPair: Pair<Horoscope, Int>? = null
        horoscopesToShow.withIndex().forEach { (index, horoscope) ->
            when (horoscope.period) {
                // we are not interested in this options - nothing to do
                Period.YESTERDAY, Period.WEEKLY, Period.MONTHLY, Period.YEARLY -> {
                }
                // If several items share a period, the last one seen is kept.
                Period.TODAY -> todayPosPair = horoscope to index
                Period.TOMORROW -> tomorrowPosPair = horoscope to index
                else -> log.warn("Unknown horoscope period: ${horoscope.period}")
            }
            if (horoscope.isActual) {
                // Later items overwrite earlier ones, so the last horoscope flagged actual wins.
                actualPosition = index
            }
        }
        // horoscope with actual flag, highest priority
        if (actualPosition != -1) {
            return actualPosition
        }

        val horoscopeMode = appConfigSource.current.horoscopeMode
        return when (horoscopeMode) {
            ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE -> {
                if (tomorrowPosPair == null) {
                    // no tomorrow horoscopes
                    return todayModeProcess(todayPosPair)
                }
                // A locked tomorrow horoscope is never the start page; the today rules apply
                // instead.
                if (tomorrowPosPair!!.first.isLocked) {
                    return todayModeProcess(todayPosPair)
                } else {
                    // only now - we can check watch time
                    val customerPreferences = userPreferencesService.getCurrent()
                    val tomorrowRemindTime = customerPreferences.tomorrowsHoroscopePreferredRemindTime
                    // Example: remind time 18:00; at 19:00 the tomorrow index is returned, at
                    // 17:00 the today rules apply.
                    return if (LocalTime.now().isAfter(tomorrowRemindTime)) {
                        tomorrowPosPair?.second ?: 0
                    } else {
                        // today processing if time is less than remind time
                        todayModeProcess(todayPosPair)
                    }
                }
            }
            ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE -> {
                todayModeProcess(todayPosPair)
            }
            else -> {
                log.debug { "Unknown horoscope mode: $horoscopeMode" }
                // Unrecognised modes fall back to the first position.
                0
            }
        }
    }

    private fun todayModeProcess(todayPosPair: Pair<Horoscope, Int>?): Int {
        // Position 0 is used when there is no today horoscope or it is locked.
        return if (todayPosPair != null && !todayPosPair.first.isLocked) {
            todayPosPair.second
        } else {
            0
        }
    }

    override fun hide() {
        // needShowBanner follows the banner listener, while canShowBanner depends on the
        // horoscopes; the two flags are stored separately.
        setState { copy(needShowBanner = false) }
    }

    override fun show() {
        setState { copy(needShowBanner = true) }
    }

    /**
     * Dagger generates this factory; create takes the initial state as the assisted argument.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<HoroscopeViewModel, HoroscopeState> {
        override fun create(state: HoroscopeState): HoroscopeViewModel
    }

    /**
     * The companion object links Mavericks view model creation to the Dagger factory for this
     * class.
     */
    companion object : DaggerViewModelFactory<HoroscopeViewModel, HoroscopeState>(
        HoroscopeViewModel::class
    )
}
