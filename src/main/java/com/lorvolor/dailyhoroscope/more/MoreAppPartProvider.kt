/*
 * Describes the "more" section as an app part: its name, menu ids, title and an icon that swaps
 * between two drawables by checked state. It also supplies streams saying the section can always
 * be shown and has no unconsumed content.
 */
package com.lorvolor.dailyhoroscope.more

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.content.res.AppCompatResources
import com.lorvolor.dailyhoroscope.AppPartProvider
import com.lorvolor.dailyhoroscope.MenuIds
import com.lorvolor.dailyhoroscope.R
import io.reactivex.Flowable
import io.reactivex.Observable
import splitties.init.appCtx

class MoreAppPartProvider: AppPartProvider {
    override val partName: String = "more"
    override val menuIds: MenuIds = MenuIds(R.id.menu_more, R.id.menu_badge_more)
    override val titleRes: Int = R.string.more_title_more

    /**
     * Emits a single true and completes, so the section is never hidden by this stream.
     */
    override fun observeCanBeShowed(): Observable<Boolean> =
        Observable.just(true)


    /**
     * A constant zero; this section never reports pending content.
     */
    override fun observeNonConsumedContentCount(): Flowable<Int> =
        Flowable.just(0)

    override val iconDrawable: Drawable
        get() {
        // The getter builds a fresh StateListDrawable on every access instead of caching one.
        val drawable = StateListDrawable()

        drawable.addState(intArrayOf(android.R.attr.state_checked),
            AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_more))
        // The negated attribute matches the unchecked state, giving the disabled icon whenever the
        // item is not checked.
        drawable.addState(intArrayOf(-android.R.attr.state_checked),
            AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_more_disabled))
        return drawable
    }

}
