/*
 * Supplies a wildcard-typed AssistedViewModelFactory by handing the inbox's InboxViewModel.Factory
 * to InboxModule.viewModelFactory. create only stores the module and the provider of the typed
 * factory. The typed factory is requested on each get. The static method allows direct use with an
 * existing factory.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxModule_ViewModelFactoryFactory implements Factory<AssistedViewModelFactory<?, ?>> {
  private final InboxModule module;

  private final Provider<InboxViewModel.Factory> actualProvider;

  public InboxModule_ViewModelFactoryFactory(InboxModule module,
      Provider<InboxViewModel.Factory> actualProvider) {
    this.module = module;
    this.actualProvider = actualProvider;
  }

  @Override
  public AssistedViewModelFactory<?, ?> get() {
    return viewModelFactory(module, actualProvider.get());
  }

  public static InboxModule_ViewModelFactoryFactory create(InboxModule module,
      Provider<InboxViewModel.Factory> actualProvider) {
    return new InboxModule_ViewModelFactoryFactory(module, actualProvider);
  }

  public static AssistedViewModelFactory<?, ?> viewModelFactory(InboxModule instance,
      InboxViewModel.Factory actual) {
    // A null factory from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(actual));
  }
}
