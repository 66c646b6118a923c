/*
 * Obtains a Set of Void from ApplicationModule.init by passing it the EventBus, HoroscopeAppRater
 * and UnConsumedContentWatcher from their providers. Void has no instances, so the set can hold
 * nothing but null elements. Requesting it is what makes init run with those three objects.
 */
package com.lorvolor.dailyhoroscope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_InitFactory implements Factory<Set<Void>> {
  private final ApplicationModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<HoroscopeAppRater> raterProvider;

  private final Provider<UnConsumedContentWatcher> unConsumedContentWatcherProvider;

  public ApplicationModule_InitFactory(ApplicationModule module,
      Provider<EventBus> eventBusProvider, Provider<HoroscopeAppRater> raterProvider,
      Provider<UnConsumedContentWatcher> unConsumedContentWatcherProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.raterProvider = raterProvider;
    this.unConsumedContentWatcherProvider = unConsumedContentWatcherProvider;
  }

  @Override
  public Set<Void> get() {
    // The three providers are read in parameter order on every call, so a second get() on this
    // factory runs init again.
    return init(module, eventBusProvider.get(), raterProvider.get(), unConsumedContentWatcherProvider.get());
  }

  public static ApplicationModule_InitFactory create(ApplicationModule module,
      Provider<EventBus> eventBusProvider, Provider<HoroscopeAppRater> raterProvider,
      Provider<UnConsumedContentWatcher> unConsumedContentWatcherProvider) {
    return new ApplicationModule_InitFactory(module, eventBusProvider, raterProvider, unConsumedContentWatcherProvider);
  }

  public static Set<Void> init(ApplicationModule instance, EventBus eventBus,
      HoroscopeAppRater rater, UnConsumedContentWatcher unConsumedContentWatcher) {
    // A null set from init throws NullPointerException, while an empty one is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.init(eventBus, rater, unConsumedContentWatcher));
  }
}
