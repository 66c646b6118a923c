/*
 * Base for the application class: it builds the singleton dependency component from the app
 * context and injects the app's own fields in onCreate.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DailyHoroscopeApp extends Application implements GeneratedComponentManager {
  /**
   * The supplier runs on the first generatedComponent call, and the manager keeps that one
   * component for every later caller.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDailyHoroscopeApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DailyHoroscopeApp.this)).build();
    }
  });

  public GeneratedComponentManager componentManager() {
    return applicationComponentManager();
  }

  public final ApplicationComponentManager applicationComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return applicationComponentManager().generatedComponent();
  }

  /**
   * Subclasses must call this method, as CallSuper requires, so the app's fields are filled before
   * the rest of their onCreate code uses them.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((DailyHoroscopeApp_GeneratedInjector) generatedComponent()).injectDailyHoroscopeApp(UnsafeCasts.<DailyHoroscopeApp>unsafeCast(this));
    super.onCreate();
  }
}
