package com.lorvolor.dailyhoroscope.birthchart

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.content.res.AppCompatResources
import com.bravovel.soltetra.birthchart.BirthChartInfoProvider
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.lorvolor.dailyhoroscope.AppPartProvider
import com.lorvolor.dailyhoroscope.MenuIds
import com.lorvolor.dailyhoroscope.R
import io.reactivex.Flowable
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.asObservable
import splitties.init.appCtx

class BirthChartAppPartProvider(private val birthChartInfoProvider: BirthChartInfoProvider, private val birthChartService: BirthChartService): AppPartProvider {

    override fun observeNonConsumedContentCount(): Flowable<Int> = birthChartService.observeUnreadCount().asFlowable()
    override fun observeCanBeShowed(): Observable<Boolean> = birthChartInfoProvider.observeChartInfo()
        .asObservable().map { chartInfo ->
            when (chartInfo.birthChartMode) {
                BirthChartMode.NOT_AVAILABLE -> false
                BirthChartMode.NOT_CALCULATE, BirthChartMode.AVAILABLE -> true
            }
        }.distinctUntilChanged()

    override val partName: String = "birth_chart"

    override val titleRes: Int = R.string.birth_chart

    override val menuIds: MenuIds = MenuIds(R.id.menu_birth_chart, R.id.menu_badge_birth_chart)

    override val iconDrawable: Drawable
        get() = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), AppCompatResources.getDrawable(appCtx, R.drawable.ic_chart))
            addState(intArrayOf(-android.R.attr.state_checked), AppCompatResources.getDrawable(appCtx, R.drawable.ic_chart_disabled))
        }
}
