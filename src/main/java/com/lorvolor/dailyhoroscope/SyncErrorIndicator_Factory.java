/*
 * Builds SyncErrorIndicator objects for Dagger. The factory keeps one provider for the visual
 * status manager and one for the failed-job repeater. On each get() it asks both providers for a
 * value and passes them to the constructor through newInstance. create builds the factory from
 * providers. newInstance lets a caller that already holds both dependencies build an indicator
 * directly.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.FailedNetworkJobRepeater;
import com.lorvolor.dailyhoroscope.visualstatus.AstrologerVisualStatus;
import com.lorvolor.dailyhoroscope.visualstatus.VisualStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncErrorIndicator_Factory implements Factory<SyncErrorIndicator> {
  private final Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider;

  private final Provider<FailedNetworkJobRepeater> failedNetworkJobRepeaterProvider;

  public SyncErrorIndicator_Factory(
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider,
      Provider<FailedNetworkJobRepeater> failedNetworkJobRepeaterProvider) {
    this.visualStatusManagerProvider = visualStatusManagerProvider;
    this.failedNetworkJobRepeaterProvider = failedNetworkJobRepeaterProvider;
  }

  @Override
  public SyncErrorIndicator get() {
    // The factory caches nothing. Whether repeated calls share one manager or repeater depends
    // only on what the two providers return.
    return newInstance(visualStatusManagerProvider.get(), failedNetworkJobRepeaterProvider.get());
  }

  public static SyncErrorIndicator_Factory create(
      Provider<VisualStatusManager<AstrologerVisualStatus>> visualStatusManagerProvider,
      Provider<FailedNetworkJobRepeater> failedNetworkJobRepeaterProvider) {
    return new SyncErrorIndicator_Factory(visualStatusManagerProvider, failedNetworkJobRepeaterProvider);
  }

  public static SyncErrorIndicator newInstance(
      VisualStatusManager<AstrologerVisualStatus> visualStatusManager,
      FailedNetworkJobRepeater failedNetworkJobRepeater) {
    return new SyncErrorIndicator(visualStatusManager, failedNetworkJobRepeater);
  }
}
