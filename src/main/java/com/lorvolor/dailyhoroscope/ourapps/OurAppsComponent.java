/*
 * Per-activity scoped graph whose single entry point yields an OurAppsPresenter.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.PerActivity;

@PerActivity
interface OurAppsComponent {
    OurAppsPresenter ourAppsPresenter();
}
