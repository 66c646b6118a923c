/*
 * Supplies a DbCreateListener from UserPreferencesModule with no inputs. The factory is a single
 * shared instance, and each get asks the module again.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.room.DbCreateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesModule_DbCreateListener$app_prodGoogleReleaseFactory implements Factory<DbCreateListener> {
  @Override
  public DbCreateListener get() {
    return dbCreateListener$app_prodGoogleRelease();
  }

  public static UserPreferencesModule_DbCreateListener$app_prodGoogleReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DbCreateListener dbCreateListener$app_prodGoogleRelease() {
    // If the module returns null, checkNotNullFromProvides throws instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.dbCreateListener$app_prodGoogleRelease());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first call to create, which builds the one shared
     * factory lazily.
     */
    private static final UserPreferencesModule_DbCreateListener$app_prodGoogleReleaseFactory INSTANCE = new UserPreferencesModule_DbCreateListener$app_prodGoogleReleaseFactory();
  }
}
