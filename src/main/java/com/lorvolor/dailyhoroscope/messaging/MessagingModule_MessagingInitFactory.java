/*
 * Builds the LifecycleObserver that MessagingModule.messagingInit creates from the Application and
 * a NotificationService. Each get() pulls both dependencies from their providers and passes them,
 * with the held module instance, to the static messagingInit. That method throws an exception
 * instead of returning a null observer.
 */
package com.lorvolor.dailyhoroscope.messaging;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import com.lorvolor.dailyhoroscope.notification.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_MessagingInitFactory implements Factory<LifecycleObserver> {
  private final MessagingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public MessagingModule_MessagingInitFactory(MessagingModule module,
      Provider<Application> applicationProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Both providers are read and the module method runs again on every call, so nothing is cached
    // here.
    return messagingInit(module, applicationProvider.get(), notificationServiceProvider.get());
  }

  public static MessagingModule_MessagingInitFactory create(MessagingModule module,
      Provider<Application> applicationProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new MessagingModule_MessagingInitFactory(module, applicationProvider, notificationServiceProvider);
  }

  public static LifecycleObserver messagingInit(MessagingModule instance, Application application,
      NotificationService notificationService) {
    return Preconditions.checkNotNullFromProvides(instance.messagingInit(application, notificationService));
  }
}
