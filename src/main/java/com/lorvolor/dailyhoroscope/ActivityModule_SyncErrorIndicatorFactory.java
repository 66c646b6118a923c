/*
 * Builds a SyncErrorIndicator for Dagger by passing a VisualStatusManager of
 * AstrologerVisualStatus and a FailedNetworkJobRepeater into ActivityModule.syncErrorIndicator,
 * taking each from its provider on every call. The instance get() and the static
 * syncErrorIndicator method end in the same module call. Neither keeps the result, so each get()
 * asks the module again.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.FailedNetworkJobRepeater;
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_SyncErrorIndicatorFactory implements Factory<SyncErrorIndicator> {
  /**
   * Module instance whose syncErrorIndicator method does the actual construction; it is held for
   * the factory's lifetime.
   */
  private final ActivityModule module;

  private final Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider;

  private final Provider<FailedNetworkJobRepeater> jobRepeaterProvider;

  public ActivityModule_SyncErrorIndicatorFactory(ActivityModule module,
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider,
      Provider<FailedNetworkJobRepeater> jobRepeaterProvider) {
    this.module = module;
    this.visualStatusManagerProvider = visualStatusManagerProvider;
    this.jobRepeaterProvider = jobRepeaterProvider;
  }

  @Override
  public SyncErrorIndicator get() {
    // Providers are resolved in argument order, the visual status manager before the job repeater.
    return syncErrorIndicator(module, visualStatusManagerProvider.get(), jobRepeaterProvider.get());
  }

  public static ActivityModule_SyncErrorIndicatorFactory create(ActivityModule module,
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider,
      Provider<FailedNetworkJobRepeater> jobRepeaterProvider) {
    return new ActivityModule_SyncErrorIndicatorFactory(module, visualStatusManagerProvider, jobRepeaterProvider);
  }

  public static SyncErrorIndicator syncErrorIndicator(ActivityModule instance,
      VisualStatusManager<AstrologerVisualStatus> visualStatusManager,
      FailedNetworkJobRepeater jobRepeater) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null indicator from here.
    return Preconditions.checkNotNullFromProvides(instance.syncErrorIndicator(visualStatusManager, jobRepeater));
  }
}
