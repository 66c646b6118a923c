package com.lorvolor.dailyhoroscope

import android.annotation.SuppressLint
import android.content.Context
import com.google.common.collect.ImmutableSet
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import io.reactivex.Flowable
import me.leolin.shortcutbadger.ShortcutBadger
import mu.KLogger
import mu.KotlinLogging

class UnConsumedContentWatcher(context: Context, appPartProviders: Set<AppPartProvider>) {
    private val log: KLogger = KotlinLogging.logger {}

    private val monitor = Any()

    init {
        observeUnConsumedContent(context, appPartProviders)
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    private fun observeUnConsumedContent(context: Context, appPartProviders: Set<AppPartProvider>) {
        if (ShortcutBadger.isBadgeCounterSupported(context)) {
            appPartProviders
                .asSequence()
                .filter { "our_apps" != it.partName }
                .fold(ImmutableSet.builder<Flowable<Int>>()) { builder, provider ->
                    builder.add(provider.observeNonConsumedContentCount())
                }
                .build()
                .let {
                    Flowable.combineLatest(it) { counts -> counts.sumOf { count -> count as Int } }
                }
                .distinctUntilChanged()
                .subscribe({ unConsumeContentCount ->
                    synchronized(monitor) {
                        log.debug { "Change app icon badge to $unConsumeContentCount." }

                        ShortcutBadger.applyCount(context, unConsumeContentCount)
                    }
                }, { throwable -> log.warn(throwable) { "Fail on receive count of unconsumed content" } })
        }
    }
}
