/*
 * Base activity that shows a sync indicator in its options menu while a non-quiet sync runs.
 * onCreate fills bus and soltetraApi from the application's component and creates the
 * IndicatorHandler. onStart registers with the EventBus, which at once redelivers any sticky
 * SyncStartEvent, and onStop unregisters. The syncInProgress flag links event handling to menu
 * creation, and onDestroy clears the handler and drops the reference to it.
 */
package com.lorvolor.dailyhoroscope;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvolor.dailyhoroscope.server.IndicatorHandler;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;
import com.lorvolor.dailyhoroscope.server.SyncStartEvent;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

abstract public class BaseActivity extends AppCompatActivity {
  EventBus bus;
  SoltetraApi soltetraApi;

  private IndicatorHandler indicatorHandler;

  // ----------- LIFE CYCLE - START -----------
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((DailyhoroscopeApp)getApplication()).getAppComponent().inject(this);
    indicatorHandler = IndicatorHandler.createInstance(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Events cannot reach the nulled handler, because unregistering happens in onStop, which runs
    // before onDestroy.
    indicatorHandler.clear();
    indicatorHandler = null;
  }
  // ----------- LIFE CYCLE - END -----------

  // ----------- MENU - START -----------
  private boolean syncInProgress;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // currently this code only handles one menu
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_main_ab_horoscope, menu);
    indicatorHandler.setMenu(menu);
    // A sticky SyncStartEvent can arrive in onStart before this menu exists; the flag lets the
    // indicator start as soon as the handler has the menu.
    if (syncInProgress) {
      indicatorHandler.start();
    }
    return true;
  }
  // ----------- MENU - END -----------

  // ------------ EVENT LISTENERS - START -------------
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public final void onSyncStart(SyncStartEvent event) {
    Timber.d("OnEvent: " + "%s", event);
    // A quiet sync returns before the flag is set, so neither the indicator nor a later menu
    // creation shows it.
    if (event.isQuiet()) {
      // don't show the progress indicator for "quiet" sync requests
      return;
    }
    syncInProgress = true;
    indicatorHandler.start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onSyncComplete(SyncCompleteEvent event) {
    Timber.d("OnEvent: %s", event);
    syncInProgress = false;
    indicatorHandler.stop();
  }

  @Override
  protected void onStart() {
    super.onStart();
    bus.register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Reset here because completion events are not sticky and are not received while unregistered;
    // a SyncStartEvent still held as sticky sets the flag again when onStart re-registers.
    syncInProgress = false;
    bus.unregister(this);
  }
  // ------------ EVENT LISTENERS - END -------------
}
