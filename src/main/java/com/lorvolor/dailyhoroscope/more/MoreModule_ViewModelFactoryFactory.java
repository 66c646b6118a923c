/*
 * Exposes the More screen's view model factory as a wildcard AssistedViewModelFactory. A
 * MoreViewModel.Factory, taken from its provider on each get(), is passed to
 * MoreModule.viewModelFactory. The result has the same type as
 * MoreModule_TermsViewModelFactoryFactory's result, and a null from the module is rejected with an
 * exception.
 */
package com.lorvolor.dailyhoroscope.more;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final MoreModule module;

  private final Provider<MoreViewModel.Factory> actualProvider;

  public MoreModule_ViewModelFactoryFactory(MoreModule module,
      Provider<MoreViewModel.Factory> actualProvider) {
    this.module = module;
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    // The actual factory is fetched afresh on each call and handed to the module method along with
    // the stored module.
    return viewModelFactory(module, actualProvider.get());
  }

  public static MoreModule_ViewModelFactoryFactory create(MoreModule module,
      Provider<MoreViewModel.Factory> actualProvider) {
    return new MoreModule_ViewModelFactoryFactory(module, actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(MoreModule instance,
      MoreViewModel.Factory actual) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(actual));
  }
}
