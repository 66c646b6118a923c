/*
 * Dagger injector that writes BaseActivity's package-private soltetraApi and bus fields, which is
 * why it lives in the same package. injectMembers takes one object from each provider per call.
 * The static setters let a component assign values it obtained itself, as
 * DaggerMainActivityComponent does for MainActivity.
 */
package com.lorvolor.dailyhoroscope;

import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SoltetraApi> soltetraApiProvider;
  private final Provider<EventBus> busProvider;

  public BaseActivity_MembersInjector(Provider<SoltetraApi> soltetraApiProvider, Provider<EventBus> busProvider) {
    this.soltetraApiProvider = soltetraApiProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<SoltetraApi> soltetraApiProvider, Provider<EventBus> busProvider) {
    return new BaseActivity_MembersInjector(soltetraApiProvider, busProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSoltetraApi(instance, soltetraApiProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectSoltetraApi(BaseActivity instance, SoltetraApi soltetraApi) {
    instance.soltetraApi = soltetraApi;
  }

  public static void injectBus(BaseActivity instance, EventBus bus) {
    instance.bus = bus;
  }
}
