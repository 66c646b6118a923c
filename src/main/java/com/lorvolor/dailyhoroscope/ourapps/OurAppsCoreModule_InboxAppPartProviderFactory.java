/*
 * Supplies the feature's AppPartProvider to Dagger by calling
 * OurAppsCoreModule.inboxAppPartProvider. It passes the module instance it was given and a freshly
 * resolved OurAppsBadgeChecker, and rejects a null return.
 */
package com.lorvolor.dailyhoroscope.ourapps;

import com.lorvolor.dailyhoroscope.AppPartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OurAppsCoreModule_InboxAppPartProviderFactory implements Factory<AppPartProvider> {
  // The module instance is needed because inboxAppPartProvider is an instance method.
  private final OurAppsCoreModule module;

  // Resolved on each get(), not at construction.
  private final Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider;

  public OurAppsCoreModule_InboxAppPartProviderFactory(OurAppsCoreModule module,
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider) {
    this.module = module;
    this.ourAppsBadgeCheckerProvider = ourAppsBadgeCheckerProvider;
  }

  @Override
  public AppPartProvider get() {
    return inboxAppPartProvider(module, ourAppsBadgeCheckerProvider.get());
  }

  public static OurAppsCoreModule_InboxAppPartProviderFactory create(OurAppsCoreModule module,
      Provider<OurAppsBadgeChecker> ourAppsBadgeCheckerProvider) {
    return new OurAppsCoreModule_InboxAppPartProviderFactory(module, ourAppsBadgeCheckerProvider);
  }

  // Takes the checker as Object and casts it; a non-checker argument throws ClassCastException.
  public static AppPartProvider inboxAppPartProvider(OurAppsCoreModule instance,
      Object ourAppsBadgeChecker) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.inboxAppPartProvider((OurAppsBadgeChecker) ourAppsBadgeChecker));
  }
}
