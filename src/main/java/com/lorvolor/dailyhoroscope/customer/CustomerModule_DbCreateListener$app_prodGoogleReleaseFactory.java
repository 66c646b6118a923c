/*
 * Supplies a DbCreateListener from CustomerModule.INSTANCE. The factory needs no inputs, so a
 * single shared factory instance serves every caller.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.room.DbCreateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerModule_DbCreateListener$app_prodGoogleReleaseFactory implements Factory<DbCreateListener> {
  @Override
  public DbCreateListener get() {
    return dbCreateListener$app_prodGoogleRelease();
  }

  public static CustomerModule_DbCreateListener$app_prodGoogleReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DbCreateListener dbCreateListener$app_prodGoogleRelease() {
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.dbCreateListener$app_prodGoogleRelease());
  }

  /**
   * The holder class creates the one factory the first time create touches it, and class
   * initialization makes that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final CustomerModule_DbCreateListener$app_prodGoogleReleaseFactory INSTANCE = new CustomerModule_DbCreateListener$app_prodGoogleReleaseFactory();
  }
}
