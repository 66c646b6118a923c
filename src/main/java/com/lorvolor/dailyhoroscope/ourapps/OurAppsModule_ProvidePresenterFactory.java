/*
 * Binds OurAppsPresenter as MvpBasePresenter<OurAppsView> for Dagger. It resolves the concrete
 * presenter at each get() and passes it through OurAppsModule.providePresenter. A null result is
 * rejected.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OurAppsModule_ProvidePresenterFactory implements Factory<MvpBasePresenter<OurAppsView>> {
  // The instance providePresenter is called on.
  private final OurAppsModule module;

  // Supplies the concrete presenter that the module exposes under the broader type.
  private final Provider<OurAppsPresenter> presenterProvider;

  public OurAppsModule_ProvidePresenterFactory(OurAppsModule module,
      Provider<OurAppsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MvpBasePresenter<OurAppsView> get() {
    // Resolves the presenter at call time and routes it through the module method.
    return providePresenter(module, presenterProvider.get());
  }

  public static OurAppsModule_ProvidePresenterFactory create(OurAppsModule module,
      Provider<OurAppsPresenter> presenterProvider) {
    return new OurAppsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  // Accepts the presenter as Object and casts it; a wrong type throws ClassCastException. A null
  // return from the module throws NullPointerException.
  public static MvpBasePresenter<OurAppsView> providePresenter(OurAppsModule instance,
      Object presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter((OurAppsPresenter) presenter));
  }
}
