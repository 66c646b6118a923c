/*
 * Supplies the app's NotificationService to Dagger. The five constructor providers stay unresolved
 * until get() is called. Then each one is asked for its value, and the values are handed to the
 * static notificationService method. That method forwards them to the NotificationModule.INSTANCE
 * provider method and rejects a null result. create and the static method let callers build the
 * factory, or the service, without a constructor call.
 */
package com.lorvolor.dailyhoroscope.notification;

import android.app.Application;

import androidx.lifecycle.Lifecycle;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_NotificationServiceFactory implements Factory<NotificationService> {
  // Resolved on every get() call, not at construction.
  private final Provider<Application> appProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<AppScope> appScopeProvider;

  private final Provider<NotificationTokenListener> tokenListenerProvider;

  public NotificationModule_NotificationServiceFactory(Provider<Application> appProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<SoltetraApi> soltetraApiProvider,
      Provider<AppScope> appScopeProvider,
      Provider<NotificationTokenListener> tokenListenerProvider) {
    this.appProvider = appProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.appScopeProvider = appScopeProvider;
    this.tokenListenerProvider = tokenListenerProvider;
  }

  @Override
  public NotificationService get() {
    // Resolves the providers in parameter order: application, lifecycle, API client, app scope,
    // token listener. Whether the result is shared across calls depends on what wraps this
    // factory, not on this method.
    return notificationService(appProvider.get(), lifecycleProvider.get(), soltetraApiProvider.get(), appScopeProvider.get(), tokenListenerProvider.get());
  }

  public static NotificationModule_NotificationServiceFactory create(
      Provider<Application> appProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<SoltetraApi> soltetraApiProvider, Provider<AppScope> appScopeProvider,
      Provider<NotificationTokenListener> tokenListenerProvider) {
    // Only stores the providers; none are called here, so binding cycles can be set up before any
    // value exists.
    return new NotificationModule_NotificationServiceFactory(appProvider, lifecycleProvider, soltetraApiProvider, appScopeProvider, tokenListenerProvider);
  }

  // Usable without a factory instance when the arguments are already at hand.
  public static NotificationService notificationService(Application app, Lifecycle lifecycle,
      SoltetraApi soltetraApi, AppScope appScope, NotificationTokenListener tokenListener) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // NotificationService from here is never null.
    return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.notificationService(app, lifecycle, soltetraApi, appScope, tokenListener));
  }
}
