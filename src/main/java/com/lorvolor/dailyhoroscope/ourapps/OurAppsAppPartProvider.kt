/*
 * Supplies the "our_apps" section of the app's part system: its menu and badge ids, part name,
 * title, icon, visibility and badge count. The section can always be shown. Its badge count comes
 * from the injected OurAppsBadgeChecker for a single OurAppType.
 */
package com.lorvolor.dailyhoroscope.ourapps

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

import androidx.appcompat.content.res.AppCompatResources

import com.lorvolor.dailyhoroscope.AppPartProvider
import com.lorvolor.dailyhoroscope.MenuIds
import com.lorvolor.dailyhoroscope.R

import io.reactivex.Flowable
import io.reactivex.Observable

import splitties.init.appCtx

class OurAppsAppPartProvider constructor(private val ourAppsBadgeChecker: OurAppsBadgeChecker) : AppPartProvider {

    override val menuIds
        get() = MenuIds(R.id.menu_our_apps, R.id.menu_badge_our_apps)

    override val partName
        get() = "our_apps"

    override val titleRes
        get() = R.string.our_apps

    /**
     * A new StateListDrawable is built on every read, so callers do not share drawable state.
     */
    override val iconDrawable: Drawable
        get() {
            val stateListDrawable = StateListDrawable().apply {
                // The checked state uses the normal icon, and the negated attribute matches the
                // unchecked state, which gets the disabled-looking icon.
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_our_apps)
                )
                addState(
                    intArrayOf(-android.R.attr.state_checked),
                    AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_our_apps_disabled)
                )
            }
            return stateListDrawable
        }

    override fun observeCanBeShowed(): Observable<Boolean> {
        // Emits true once and then completes, so the section is never hidden.
        return Observable.just(true)
    }

    override fun observeNonConsumedContentCount(): Flowable<Int> {
        return ourAppsBadgeChecker.observeBadgeCount(OurAppType.YODHAPRO)
    }
}
