/*
 * Fills the notificationService field of an FcmListeningService. injectMembers takes a value from
 * the held provider each time it runs and hands it to the static setter, which does the
 * assignment.
 */
package com.lorvolor.dailyhoroscope.messaging;

import com.lorvolor.dailyhoroscope.notification.NotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmListeningService_MembersInjector implements MembersInjector<FcmListeningService> {
  private final Provider<NotificationService> notificationServiceProvider;

  public FcmListeningService_MembersInjector(
      Provider<NotificationService> notificationServiceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<FcmListeningService> create(
      Provider<NotificationService> notificationServiceProvider) {
    return new FcmListeningService_MembersInjector(notificationServiceProvider);
  }

  @Override
  public void injectMembers(FcmListeningService instance) {
    // The provider is queried on every injection rather than once in the constructor, so each
    // instance gets whatever the provider returns at that moment.
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  public static void injectNotificationService(FcmListeningService instance,
      NotificationService notificationService) {
    // The field is assigned directly, so it must not be private in FcmListeningService.
    instance.notificationService = notificationService;
  }
}
