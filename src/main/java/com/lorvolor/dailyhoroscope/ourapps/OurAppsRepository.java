/*
 * Records clicks on listed apps and reports whether a given app has been clicked, either as a
 * single answer or as a stream of answers.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.time.Instant;

public interface OurAppsRepository {
    Flowable<Boolean> observeClickedState(OurAppType appPackage);

    Single<Boolean> isAppClicked(OurAppType appPackage);

    void registerAppClick(Instant clickedTime, OurAppType appPackage);
}
