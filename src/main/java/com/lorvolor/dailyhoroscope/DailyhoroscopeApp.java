/*
 * Application entry point that builds the Dagger graph, starts crash reporting and sends Timber
 * logs to Crashlytics. Setup order matters: the component must exist before lifecycle listening,
 * the device id lookup and event registration, and Fabric must be set up before any Crashlytics
 * call. Other code reaches the component through getAppComponent or by asking any Context for the
 * system service named SOLTETRA_APP_COMPONENT.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.lorvolor.dailyhoroscope.customer.Customer;
import com.lorvolor.dailyhoroscope.realm.RealmModule;

import io.fabric.sdk.android.Fabric;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public final class DailyhoroscopeApp extends Application {
  private volatile AppComponent appComponent;

  @Override
  public void onCreate() {
    super.onCreate();

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    AndroidThreeTen.init(this);

    appComponent = DaggerAppComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .realmModule(new RealmModule(6L))
        .build();

    appComponent.lifecycleManager().startListening();
    appComponent.initComponent();

    Fabric.Builder fabricBuilder = new Fabric.Builder(this);
    final Fabric fabric = fabricBuilder.kits(new Crashlytics(), new Answers()).build();

    Fabric.with(fabric); // For Crashlytics and Answers initializations

    Crashlytics.setUserIdentifier(appComponent.deviceInfo().getDeviceId());

    // Every log line goes to Crashlytics; a throwable is also recorded as a non-fatal exception
    // only above INFO, meaning WARN, ERROR and ASSERT.
    Timber.plant(new Timber.Tree() {
      @Override
      protected void log(int priority, String tag, String message, Throwable t) {
        Crashlytics.log(priority, tag, message);
        if (priority > Log.INFO && t != null) {
          Crashlytics.logException(t);
        }
      }
    });

    // Registered last, so foreground events are handled only after the component is built.
    appComponent.eventBus().register(this);
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  @Subscribe
  public void onEvent(AppForegroundEvent e) {
    Timber.d("OnEvent: %s", e);

    if (appComponent != null) { // Initialized early in onCreate
      Customer customer = appComponent.customerRepo().get();
      // A sync is requested only for a stored customer whose birth date is set, with an empty
      // parameter map.
      if (customer != null && customer.getBirthDate().isPresent()) {
        appComponent.soltetraApi().sync(Collections.emptyMap());
      }
    }
  }

  @Override
  public Object getSystemService(String name) {
    if ("SOLTETRA_APP_COMPONENT".equals(name)) {
      return appComponent;
    } else {
      return super.getSystemService(name);
    }
  }
}
