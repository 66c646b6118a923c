/*
 * Supplies the Room Migration returned by the module's initialMigration method and takes no other
 * dependencies. Each get() calls the module again and rejects a null result. The module instance
 * passed at construction is the only state.
 */
package com.lorvolor.dailyhoroscope.customersupport;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory implements Factory<Migration> {
  private final DhCustomerSupportModule module;

  public DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory(
      DhCustomerSupportModule module) {
    this.module = module;
  }

  @Override
  public Migration get() {
    return initialMigration$app_prodGoogleRelease(module);
  }

  public static DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory create(
      DhCustomerSupportModule module) {
    return new DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory(module);
  }

  public static Migration initialMigration$app_prodGoogleRelease(DhCustomerSupportModule instance) {
    // The static form lets the Migration be obtained from a module instance without building a
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.initialMigration$app_prodGoogleRelease());
  }
}
