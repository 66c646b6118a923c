/*
 * Describes the horoscopes section to the app's part framework: a fixed name, menu ids and title,
 * a two-state tab icon, and a badge count. The count comes from HoroscopeService's unread-count
 * flow, converted into an RxJava Flowable.
 */
package com.lorvolor.dailyhoroscope.horoscope

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.content.res.AppCompatResources
import com.lorvolor.dailyhoroscope.AppPartProvider
import com.lorvolor.dailyhoroscope.MenuIds
import com.lorvolor.dailyhoroscope.R
import io.reactivex.Flowable
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asFlowable
import splitties.init.appCtx

class HoroscopeAppPartProvider(private val horoscopeService: HoroscopeService) : AppPartProvider {
    override val partName: String = "horoscopes"

    override val menuIds: MenuIds = MenuIds(R.id.menu_horoscopes, R.id.menu_badge_horoscopes)

    override val titleRes: Int = R.string.horoscope

    override val iconDrawable: Drawable
        get() {
            // A new StateListDrawable is built on each read, so no two callers share one
            // drawable's state.
            val states = StateListDrawable()
            states.addState(
                intArrayOf(android.R.attr.state_checked),
                AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_horoscope)
            )
            // The negated attribute matches the unchecked state, so the disabled icon shows
            // whenever the menu item is not checked.
            states.addState(
                intArrayOf(-android.R.attr.state_checked),
                AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_horoscope_disabled)
            )
            return states
        }

    override fun observeCanBeShowed(): Observable<Boolean> {
        // The section is always visible: this emits true once and then completes.
        return Observable.just(true)
    }

    override fun observeNonConsumedContentCount(): Flowable<Int> {
        return horoscopeService.observeUnreadCount().asFlowable()
    }
}
