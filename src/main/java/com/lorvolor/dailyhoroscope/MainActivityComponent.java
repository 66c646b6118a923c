/*
 * Component interface whose inject method fills MainActivity's dependencies, marked PerActivity.
 */
package com.lorvolor.dailyhoroscope;

@PerActivity
interface MainActivityComponent {

  void inject(MainActivity activity);
}
