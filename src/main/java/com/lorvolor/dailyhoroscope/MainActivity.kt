/*
 * Builds the main screen's bottom bar from the injected app parts, which are sorted into fixed
 * menu positions. Each part's item visibility and badge count follow Rx streams held in one
 * CompositeDisposable, which onDestroy clears. Tapping an item navigates single-top and pops back
 * to the start destination. On a fresh start before any device sync, the splash screen is shown.
 * The activity also supplies snackbars to the sync-error indicator, and the app-rate shower is
 * registered on the event bus only between onStart and onStop.
 */
package com.lorvolor.dailyhoroscope

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import butterknife.ButterKnife
import com.bravovel.soltetra.core.AppScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.lorvolor.dailyhoroscope.apprate.AppRateShower
import com.lorvolor.dailyhoroscope.device.DeviceRepo
import com.lorvolor.dailyhoroscope.server.IndicatorHandler
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.roundToInt
import mu.KotlinLogging
import org.greenrobot.eventbus.EventBus

// Magic number.
private const val START_NUM_OF_DIGITS = 2
private const val DP_PER_DIGIT = 4
/**
 * Used as the Menu.add order value, so lower numbers appear further left.
 */
private const val MENU_ITEM_HOROSCOPE = 1
private const val MENU_ITEM_BIRTH_CHART = 2
private const val MENU_ITEM_OUR_APPS = 3
private const val MENU_ITEM_INBOX = 4
private const val MENU_ITEM_MORE = 5
private const val MAX_BADGE_NUM = 99

/**
 * The main screen: the nav host with a bottom bar built from the app parts, the splash on the
 * first start, the loading indicator in the action bar and the sync-error snackbar.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), SnackBarFactory {
    @Inject
    lateinit var appRateShower: AppRateShower

    @Inject
    lateinit var deviceRepository: DeviceRepo

    @Inject
    lateinit var syncErrorIndicator: SyncErrorIndicator

    @Inject
    lateinit var appParts: Set<@JvmSuppressWildcards AppPartProvider>

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var appScope: AppScope

    @Inject
    lateinit var visualStatusManager: VisualStatusManager<AstrologerVisualStatus>

    lateinit var bottomNavigationView: BottomNavigationView

    private lateinit var indicatorHandler: IndicatorHandler

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)

        // Must be created here: onCreateOptionsMenu later calls setMenu on this lateinit field.
        indicatorHandler = IndicatorHandler.createInstance(null, visualStatusManager)
        lifecycle.addObserver(indicatorHandler)
        // The factory is set before the indicator starts observing the lifecycle, so it can make
        // snackbars from its first callback.
        syncErrorIndicator.snackBarFactory = this
        lifecycle.addObserver(syncErrorIndicator)

        // The item views exist once every item is in the menu; the badges go into them.
        bottomNavigationView.itemIconTintList = null
        // Ids not in the menuOrder mapping all get MENU_ITEM_MORE (5). sortedBy is stable, so such
        // parts keep the set's iteration order among themselves.
        val parts = appParts.sortedBy { it.menuOrder() }
        parts.forEach { part ->
            bottomNavigationView.menu.add(Menu.NONE, part.menuIds.elementId, part.menuOrder(), part.titleRes)
                .icon = part.iconDrawable
        }
        parts.forEach { part -> bindPart(part) }

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // popUpTo the start destination trims the back stack before each tab switch, so switching
        // tabs never piles up screens. Returning true marks the tapped item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            navController.navigate(item.itemId, null, navOptions {
                launchSingleTop = true
                popUpTo(navController.graph.startDestination) {}
            })
            true
        }
        // A second tap keeps the shown screen (navigating again would replace it by a new instance).
        bottomNavigationView.setOnNavigationItemReselectedListener {}
        // Keeps the checked item in step when navigation happens without a tap, such as a back
        // press. Destinations with no matching menu item leave the check unchanged.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigationView.menu.findItem(destination.id)?.isChecked = true
        }
        // The null check stops the splash from being pushed again when the activity is recreated
        // with saved state.
        if (savedInstanceState == null && !deviceRepository.wasSyncedAtLeastOnce()) {
            navController.navigate(NavGraphDirections.showSplash())
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so appRateShower gets bus events only while the
        // activity is started.
        bus.register(appRateShower)
    }

    override fun onStop() {
        bus.unregister(appRateShower)
        super.onStop()
    }

    override fun onDestroy() {
        // Ends the visibility and badge subscriptions made in bindPart, so they stop touching this
        // activity's views.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_ab_horoscope, menu)
        indicatorHandler.setMenu(menu)
        return true
    }

    /**
     * Anchored to the bottom bar so the snackbar appears above it, not over it.
     */
    override fun makeSnackBar(text: CharSequence, duration: Int): Snackbar? =
        Snackbar.make(findViewById(R.id.nav_host_fragment), text, duration).setAnchorView(bottomNavigationView)

    private fun AppPartProvider.menuOrder(): Int = when (menuIds.elementId) {
        R.id.menu_horoscopes -> MENU_ITEM_HOROSCOPE
        R.id.menu_birth_chart -> MENU_ITEM_BIRTH_CHART
        R.id.menu_our_apps -> MENU_ITEM_OUR_APPS
        R.id.menu_inbox -> MENU_ITEM_INBOX
        else -> MENU_ITEM_MORE
    }

    private fun bindPart(part: AppPartProvider) {
        val item = bottomNavigationView.menu.findItem(part.menuIds.elementId)
        val itemView = bottomNavigationView.findViewById<ViewGroup>(part.menuIds.elementId)
        // Inflated with attachToRoot false and then added explicitly, after its id is set to the
        // part's badgeId.
        val badge = layoutInflater.inflate(R.layout.bottom_bar_badge, itemView, false) as TextView
        badge.id = part.menuIds.badgeId
        itemView.addView(badge)

        // observeOn the main thread is needed because both subscribers change views. An error is
        // only logged, and that stream then ends, so the item keeps its last visibility or count.
        disposables.add(part.observeCanBeShowed().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item.isVisible = it }, { log.error(it) { "Fail observe ${part.partName} visibility" } }))
        disposables.add(part.observeNonConsumedContentCount().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ badge.showCount(it) }, { log.error(it) { "Fail observe ${part.partName} badge" } }))
    }

    /**
     * Counts above MAX_BADGE_NUM show as "99+"; the badge widens by DP_PER_DIGIT for each digit
     * beyond START_NUM_OF_DIGITS.
     */
    private fun TextView.showCount(count: Int) {
        isVisible = count > 0
        text = if (count > MAX_BADGE_NUM) "$MAX_BADGE_NUM+" else count.toString()
        // For count 150, text is "99+", so extraDigits = max(3, 2) - 2 = 1. At density 2.0 the
        // badge is 8 px wider than badge_min_width and uses the big padding. For count 5,
        // extraDigits is 0, so it gets the base width and normal padding. For count 0, the text is
        // "0" but the badge is hidden.
        val extraDigits = maxOf(text.length, START_NUM_OF_DIGITS) - START_NUM_OF_DIGITS
        minWidth = resources.getDimensionPixelSize(R.dimen.badge_min_width) +
            (extraDigits * DP_PER_DIGIT * resources.displayMetrics.density).roundToInt()
        val padding = resources.getDimensionPixelSize(
            if (extraDigits > 0) R.dimen.badge_big_padding else R.dimen.badge_normal_padding
        )
        setPadding(padding, 0, padding, 0)
    }

    private companion object {
        val log = KotlinLogging.logger {}
    }
}
