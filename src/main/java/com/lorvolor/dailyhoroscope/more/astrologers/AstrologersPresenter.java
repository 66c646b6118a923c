/*
 * MVP presenter for the astrologers screen. It loads the list from AstrologersRepository and
 * pushes it to the view, and EventBus events drive the rest. A data-changed event reloads the
 * list, and sync start and completion toggle the action-bar loading indicator. Bus registration is
 * tied to view attach and detach, so events only arrive while a view is attached.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import android.annotation.SuppressLint;

import com.google.common.base.Preconditions;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;
import com.lorvolor.dailyhoroscope.server.SyncStartEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class AstrologersPresenter
    extends MvpBasePresenter<AstrologersView>
    implements AstrologersView.AstrologerListener {
  private final AstrologersRepository astroRepo;
  private final EventBus bus;

  AstrologersPresenter(final AstrologersRepository astroRepo, final EventBus bus) {
    Preconditions.checkNotNull(astroRepo, "astroRepo is mandatory");
    this.astroRepo = astroRepo;
    Preconditions.checkNotNull(bus, "eventBus is mandatory");
    this.bus = bus;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final SyncCompleteEvent event) {
    ifViewAttached(v -> v.showLoadingStatusInAB(false));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final AstrologersChangedEvent event) {
    onStarting();
  }

  @Subscribe(
      sticky = true,
      threadMode = ThreadMode.MAIN
  )
  public void onEvent(final SyncStartEvent event) {
    // The subscription is sticky, so on register the last posted SyncStartEvent is delivered at
    // once. A sync that began before the view attached still shows the indicator, and quiet syncs
    // never show it.
    if (!event.isQuiet()) ifViewAttached(v -> v.showLoadingStatusInAB(true));
  }

  @Override
  public void attachView(final AstrologersView view) {
    super.attachView(view);

    view.setAstrologerListener(this);
    // Registration comes after super.attachView, so a sticky event delivered during register
    // already finds the view attached.
    bus.register(this);
  }

  @Override
  public void detachView() {
    super.detachView();

    bus.unregister(this);
  }

  @SuppressLint("RxLeakedSubscription")
  @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
  @Override
  public void onStarting() {
    // Results are switched to the main thread; if the view has detached by then, ifViewAttached
    // drops both the data and the error.
    astroRepo.getAstrologers()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(list -> ifViewAttached(v -> {
                          v.setData(list);
                          v.showContent();
                        }),
                        e -> ifViewAttached(v -> v.showError(e, true)));
  }
}
