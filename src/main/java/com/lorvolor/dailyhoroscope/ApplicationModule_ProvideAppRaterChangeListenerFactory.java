/*
 * Turns the HoroscopeAppRater from its provider into a ChangesListener through
 * ApplicationModule.provideAppRaterChangeListener. The same rater type also feeds the
 * lifecycle-observer and init factories.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideAppRaterChangeListenerFactory implements Factory<ChangesListener> {
  private final ApplicationModule module;

  private final Provider<HoroscopeAppRater> appRaterProvider;

  public ApplicationModule_ProvideAppRaterChangeListenerFactory(ApplicationModule module,
      Provider<HoroscopeAppRater> appRaterProvider) {
    this.module = module;
    this.appRaterProvider = appRaterProvider;
  }

  @Override
  public ChangesListener get() {
    // Every call reads the rater provider and invokes the module method anew, so no listener is
    // kept here.
    return provideAppRaterChangeListener(module, appRaterProvider.get());
  }

  public static ApplicationModule_ProvideAppRaterChangeListenerFactory create(
      ApplicationModule module, Provider<HoroscopeAppRater> appRaterProvider) {
    return new ApplicationModule_ProvideAppRaterChangeListenerFactory(module, appRaterProvider);
  }

  public static ChangesListener provideAppRaterChangeListener(ApplicationModule instance,
      HoroscopeAppRater appRater) {
    // Null from the module throws NullPointerException, so injection never sees a null listener.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRaterChangeListener(appRater));
  }
}
