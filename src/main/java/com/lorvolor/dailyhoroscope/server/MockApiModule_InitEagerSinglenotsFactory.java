/*
 * Supplies the Set<Void> from MockApiModule.initEagerSinglenots through Dagger's Factory
 * interface. Each get() call fetches the EventBus and NetStateReceiver from their providers and
 * passes them to the static proxy, so registration is attempted on every call, and the module's
 * isRegistered check prevents a second registration. The proxy rejects a null result with a
 * NullPointerException via checkNotNull.
 */
package com.lorvolor.dailyhoroscope.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MockApiModule_InitEagerSinglenotsFactory implements Factory<Set<Void>> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<NetStateReceiver> netStateReceiverProvider;

  public MockApiModule_InitEagerSinglenotsFactory(
      Provider<EventBus> eventBusProvider,
      Provider<NetStateReceiver> netStateReceiverProvider) {
    this.eventBusProvider = eventBusProvider;
    this.netStateReceiverProvider = netStateReceiverProvider;
  }

  @Override
  public Set<Void> get() {
    return proxyInitEagerSinglenots(eventBusProvider.get(), netStateReceiverProvider.get());
  }

  public static MockApiModule_InitEagerSinglenotsFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<NetStateReceiver> netStateReceiverProvider) {
    return new MockApiModule_InitEagerSinglenotsFactory(eventBusProvider, netStateReceiverProvider);
  }

  public static Set<Void> proxyInitEagerSinglenots(EventBus eventBus,
      Object netStateReceiver) {
    return Preconditions.checkNotNull(
        MockApiModule.initEagerSinglenots(eventBus, (NetStateReceiver) netStateReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
