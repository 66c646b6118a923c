/*
 * Per-activity component that injects SplashActivity and hands out SplashPresenter instances.
 */
package com.lorvolor.dailyhoroscope.splash;

import com.lorvolor.dailyhoroscope.PerActivity;

@PerActivity
interface SplashComponent {
    void inject(SplashActivity activity);
    SplashPresenter splashPresenter();
}
