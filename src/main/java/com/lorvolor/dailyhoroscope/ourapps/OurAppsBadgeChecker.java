/*
 * Decides whether an "Our Apps" entry should show a badge. It reads the clicked state from
 * OurAppsRepository and applies a time rule based on the stored install date. observeBadgeCount
 * streams a 0 or 1 count for one app. getBadgesByApp collects a one-shot yes/no for every
 * OurAppType into a single map. Both paths share checkConditions, so a change there affects the
 * live count and the snapshot alike.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import android.util.Pair;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.lorvolor.dailyhoroscope.utils.DefaultPrefs;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class OurAppsBadgeChecker {

    private final OurAppsRepository ourAppsRepository;

    OurAppsBadgeChecker(final OurAppsRepository ourAppsRepository) {
        this.ourAppsRepository = Preconditions.checkNotNull(ourAppsRepository, "ourAppsRepository is mandatory");
    }

    Flowable<Integer> observeBadgeCount(final OurAppType appPackage) {
        // The conditions are evaluated only when the repository emits, so the passing of time
        // alone yields no new count. distinctUntilChanged drops repeated 0s or 1s.
        return ourAppsRepository.observeClickedState(appPackage)
                .map(isClicked -> checkConditions(appPackage, isClicked) ? 1 : 0)
                .distinctUntilChanged();
    }

    Single<Map<OurAppType, Boolean>> getBadgesByApp() {
        List<Single<Pair<OurAppType, Boolean>>> observables = new LinkedList<>();
        // Builds one Single per enum constant; adding a constant adds an entry to the map
        // automatically.
        for (OurAppType ourApp : OurAppType.values()) {
            Single<Pair<OurAppType, Boolean>> isClickedObservable = ourAppsRepository.isAppClicked(ourApp)
                    .map((isClicked) -> Pair.create(ourApp, checkConditions(ourApp, isClicked)));
            observables.add(isClickedObservable);
        }
        // zip subscribes to all of the Singles and emits once every one has succeeded. An error
        // from any of them fails the whole result. The result array follows the order of values().
        return Single.zip(observables, (result) -> {
            ImmutableMap.Builder<OurAppType, Boolean> builder = ImmutableMap.builder();
            for (Object element : result) {
                // zip hands back Object[], so each element is cast back to the Pair built above.
                @SuppressWarnings("unchecked") Pair<OurAppType, Boolean> appBadge = (Pair<OurAppType, Boolean>) element;
                builder.put(appBadge.first, appBadge.second);
            }
            return builder.build();
        });
    }

    private boolean checkConditions(final OurAppType appPackage, final boolean isAppClicked) {
        // A click always clears the badge, whatever the app or the time.
        if (isAppClicked) {
            return false;
        }

        // Only YODHAPRO can ever get a badge; YODHALITE and any future constant fall through to
        // false.
        switch (appPackage) {
            case YODHAPRO:
                Instant installDate = DefaultPrefs.INSTANCE.installDate();
                Instant now = Instant.now();
                boolean isInstalledForMoreThanHours = now.isAfter(installDate.plus(12, ChronoUnit.HOURS));
                Instant currentPassDay = now.truncatedTo(ChronoUnit.DAYS);
                // Instant truncation to days uses UTC midnight. Example: installed at 20:00 UTC,
                // the +12h mark is 08:00 next day and firstPassDay is next-day midnight, so at
                // 07:00 next day only the day test passes and the badge is off, and at 09:00 it
                // turns on. Installed at 01:00 UTC, the hours pass at 13:00 the same day, but the
                // badge waits until the next UTC midnight.
                Instant firstPassDay = installDate.plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS);
                boolean areAtLeastOnePassesForward = currentPassDay.isAfter(firstPassDay) || currentPassDay.equals(firstPassDay);

                return isInstalledForMoreThanHours && areAtLeastOnePassesForward;
        }

        return false;
    }
}
