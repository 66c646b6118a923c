/*
 * Supplies NetStateReceiver instances through Dagger's Factory interface. On each get() call it
 * fetches the Application and SoltetraApi from their providers and passes them to
 * MockApiModule.netStateReceiver, which constructs a new receiver each time. The static proxy
 * builds one without providers, and checkNotNull turns a null result into a NullPointerException.
 */
package com.lorvolor.dailyhoroscope.server;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MockApiModule_NetStateReceiverFactory implements Factory<NetStateReceiver> {
  private final Provider<Application> appProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  public MockApiModule_NetStateReceiverFactory(
      Provider<Application> appProvider,
      Provider<SoltetraApi> soltetraApiProvider) {
    this.appProvider = appProvider;
    this.soltetraApiProvider = soltetraApiProvider;
  }

  @Override
  public NetStateReceiver get() {
    return proxyNetStateReceiver(appProvider.get(), soltetraApiProvider.get());
  }

  public static MockApiModule_NetStateReceiverFactory create(
      Provider<Application> appProvider,
      Provider<SoltetraApi> soltetraApiProvider) {
    return new MockApiModule_NetStateReceiverFactory(appProvider, soltetraApiProvider);
  }

  public static NetStateReceiver proxyNetStateReceiver(Application app, SoltetraApi soltetraApi) {
    return Preconditions.checkNotNull(
        MockApiModule.netStateReceiver(app, soltetraApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
