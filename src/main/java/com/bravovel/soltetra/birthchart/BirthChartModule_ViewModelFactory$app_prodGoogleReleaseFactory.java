/*
 * Dagger provider that hands the chart view model's Factory to BirthChartModule and returns the
 * resulting AssistedViewModelFactory, failing if the module returns null.
 */
package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Preconditions;

public final class BirthChartModule_ViewModelFactory$app_prodGoogleReleaseFactory {
  public static AssistedViewModelFactory<?, ?> viewModelFactory$app_prodGoogleRelease(
      BirthChartModule instance, BirthChartViewModel.Factory actual) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory$app_prodGoogleRelease(actual));
  }
}
