/*
 * Supplies an AstrologerService by taking a DAO, a SoltetraApi, a flow of NetworkStatus and an
 * AppScope from their providers and passing them to AstrologersModule's provider method. Nothing
 * is cached here: each get resolves all four providers again and asks the module for a new result.
 * The static method wraps the module call in checkNotNullFromProvides, so a null service from the
 * module becomes an exception instead of a null dependency.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.server.NetworkStatus;
import com.bravovel.soltetra.server.SoltetraApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class AstrologersModule_AstrologersService$app_prodGoogleReleaseFactory implements Factory<AstrologerService> {
  private final Provider<AstrologerDao> astrologerDaoProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<Flow<NetworkStatus>> networkStatusProvider;

  private final Provider<AppScope> appScopeProvider;

  public AstrologersModule_AstrologersService$app_prodGoogleReleaseFactory(
      Provider<AstrologerDao> astrologerDaoProvider, Provider<SoltetraApi> soltetraApiProvider,
      Provider<Flow<NetworkStatus>> networkStatusProvider, Provider<AppScope> appScopeProvider) {
    this.astrologerDaoProvider = astrologerDaoProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public AstrologerService get() {
    // The providers are resolved in argument order, DAO first and AppScope last, on every call.
    return astrologersService$app_prodGoogleRelease(astrologerDaoProvider.get(), soltetraApiProvider.get(), networkStatusProvider.get(), appScopeProvider.get());
  }

  public static AstrologersModule_AstrologersService$app_prodGoogleReleaseFactory create(
      Provider<AstrologerDao> astrologerDaoProvider, Provider<SoltetraApi> soltetraApiProvider,
      Provider<Flow<NetworkStatus>> networkStatusProvider, Provider<AppScope> appScopeProvider) {
    return new AstrologersModule_AstrologersService$app_prodGoogleReleaseFactory(astrologerDaoProvider, soltetraApiProvider, networkStatusProvider, appScopeProvider);
  }

  public static AstrologerService astrologersService$app_prodGoogleRelease(
      AstrologerDao astrologerDao, SoltetraApi soltetraApi, Flow<NetworkStatus> networkStatus,
      AppScope appScope) {
    // AstrologersModule.INSTANCE is the module's single shared object; the precondition makes a
    // null return fail at once, here in the factory.
    return Preconditions.checkNotNullFromProvides(AstrologersModule.INSTANCE.astrologersService$app_prodGoogleRelease(astrologerDao, soltetraApi, networkStatus, appScope));
  }
}
