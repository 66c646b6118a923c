package com.bravovel.soltetra.customersupport;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;
import dagger.internal.Preconditions;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class CustomerSupportModule_ViewModelFactoryFactory {
  public static AssistedViewModelFactory<?, ?> viewModelFactory(
      CustomerSupportViewModel.Factory actual) {
    return Preconditions.checkNotNullFromProvides(CustomerSupportModule.INSTANCE.viewModelFactory(actual));
  }
}
