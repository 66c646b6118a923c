/*
 * Declares the hook through which an FcmListeningService instance receives its injected members.
 */
package com.lorvolor.dailyhoroscope.messaging;

public interface FcmListeningService_GeneratedInjector {
    void injectFcmListeningService(FcmListeningService fcmListeningService);
}
