/*
 * Supplies a Lifecycle from ApplicationModule.getLifecycle. That method takes no other dependency,
 * so the factory holds only the module.
 */
package com.lorvolor.dailyhoroscope;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetLifecycleFactory implements Factory<Lifecycle> {
  private final ApplicationModule module;

  public ApplicationModule_GetLifecycleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return getLifecycle(module);
  }

  public static ApplicationModule_GetLifecycleFactory create(ApplicationModule module) {
    return new ApplicationModule_GetLifecycleFactory(module);
  }

  public static Lifecycle getLifecycle(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null, so a null Lifecycle never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.getLifecycle());
  }
}
