/*
 * Describes the inbox entry of the bottom bar: a fixed name, menu and badge ids, a title, and a
 * visibility stream that is always true. The badge count comes from
 * InboxService.observeUnreadCount, a coroutine Flow bridged to an RxJava Flowable.
 */
package com.lorvolor.dailyhoroscope.inbox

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

/**
 * The inbox in the bottom bar: always shown, its badge counts the unread messages.
 */
class InboxAppPartProvider(private val inboxService: InboxService) : AppPartProvider {
    override val partName: String = "inbox"
    override val menuIds: MenuIds = MenuIds(R.id.menu_inbox, R.id.menu_badge_inbox)
    override val titleRes: Int = R.string.inbox_title

    override fun observeCanBeShowed(): Observable<Boolean> = Observable.just(true)

    override fun observeNonConsumedContentCount(): Flowable<Int> = inboxService.observeUnreadCount().asFlowable()

    /**
     * Builds a new StateListDrawable on each read. It shows ic_bb_inbox when checked and
     * ic_bb_inbox_disabled otherwise.
     */
    override val iconDrawable: Drawable
        get() = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_inbox))
            addState(intArrayOf(-android.R.attr.state_checked), AppCompatResources.getDrawable(appCtx, R.drawable.ic_bb_inbox_disabled))
        }
}
