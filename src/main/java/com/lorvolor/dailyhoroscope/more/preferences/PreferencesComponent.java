/*
 * Activity-scoped component contract that hands out a PreferencesPresenter.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.PerActivity;

@PerActivity
interface PreferencesComponent {
    PreferencesPresenter preferencesPresenter();
}
