/*
 * Exposes the Terms screen's view model factory as a wildcard AssistedViewModelFactory. A
 * TermsViewModel.Factory, taken from its provider on each get(), is passed to
 * MoreModule.termsViewModelFactory. The result has the same type as
 * MoreModule_ViewModelFactoryFactory's result, and a null from the module is rejected with an
 * exception.
 */
package com.lorvolor.dailyhoroscope.more;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreModule_TermsViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final MoreModule module;

  private final Provider<TermsViewModel.Factory> actualProvider;

  public MoreModule_TermsViewModelFactoryFactory(MoreModule module,
      Provider<TermsViewModel.Factory> actualProvider) {
    this.module = module;
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    // The actual factory is fetched afresh on each call and handed to the module method along with
    // the stored module.
    return termsViewModelFactory(module, actualProvider.get());
  }

  public static MoreModule_TermsViewModelFactoryFactory create(MoreModule module,
      Provider<TermsViewModel.Factory> actualProvider) {
    return new MoreModule_TermsViewModelFactoryFactory(module, actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> termsViewModelFactory(MoreModule instance,
      TermsViewModel.Factory actual) {
    return Preconditions.checkNotNullFromProvides(instance.termsViewModelFactory(actual));
  }
}
