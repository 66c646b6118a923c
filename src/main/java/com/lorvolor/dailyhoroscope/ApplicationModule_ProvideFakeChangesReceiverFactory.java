/*
 * Provides a ChangesReceiver from ApplicationModule.provideFakeChangesReceiver. That method takes
 * no arguments, so only the module is stored.
 */
package com.lorvolor.dailyhoroscope;

import com.bravovel.soltetra.server.ChangesReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideFakeChangesReceiverFactory implements Factory<ChangesReceiver> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFakeChangesReceiverFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ChangesReceiver get() {
    // Calls the module method on every get(). Nothing here keeps the receiver between calls.
    return provideFakeChangesReceiver(module);
  }

  public static ApplicationModule_ProvideFakeChangesReceiverFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideFakeChangesReceiverFactory(module);
  }

  public static ChangesReceiver provideFakeChangesReceiver(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFakeChangesReceiver());
  }
}
