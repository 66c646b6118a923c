/*
 * Describes one app section by its title, icon, menu ids and name, plus streams for whether it can
 * be shown and its unconsumed content count.
 */
package com.lorvolor.dailyhoroscope

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import io.reactivex.Flowable
import io.reactivex.Observable

public interface AppPartProvider {
    @get:StringRes val titleRes: Int
    val iconDrawable: Drawable
    val menuIds: MenuIds
    fun observeCanBeShowed(): Observable<Boolean>
    fun observeNonConsumedContentCount(): Flowable<Int>
    val partName: String
}
