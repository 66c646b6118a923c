package com.bravovel.soltetra.birthchart;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an assisted view model factory wrapping BirthChartViewModel.Factory. A null from the
 * module fails at provision.
 */
public final class BirthChartModule_ViewModelFactory$birthchart_releaseFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  public static AssistedViewModelFactory<?, ?> viewModelFactory$birthchart_release(
      BirthChartModule instance, BirthChartViewModel.Factory actual) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory$birthchart_release(actual));
  }
}
