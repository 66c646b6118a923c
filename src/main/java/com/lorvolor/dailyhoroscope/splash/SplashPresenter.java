/*
 * Decides what the splash screen shows. On attach, a device that has synced before goes straight
 * to the main screen; otherwise a sync starts. A sync result of OK navigates to main, while any
 * other result or an error shows the error panel. Retry clears the error flag and starts the sync
 * again. While the error is showing, an OK SyncCompleteEvent from the event bus also navigates to
 * main.
 */
package com.lorvolor.dailyhoroscope.splash;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.lorvolor.dailyhoroscope.localdevice.LocalDeviceRepository;
import com.lorvolor.dailyhoroscope.server.SyncCompleteEvent;
import com.lorvolor.dailyhoroscope.server.SyncResult;
import com.lorvolor.dailyhoroscope.server.SoltetraApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

final class SplashPresenter extends MvpBasePresenter<SplashView> implements SplashView.UserInteractionListener {

    /**
     * In seconds; the sync is subscribed only after this delay, so the splash stays visible at
     * least that long.
     */
    private static final long MIN_SPLASH_SCREEN_VISIBLE_TIME = 2;

    private final SoltetraApi soltetraApi;
    private final EventBus eventBus;
    private final LocalDeviceRepository localDeviceRepo;

    /**
     * Holds the running sync; null when none is in flight.
     */
    private Disposable syncSubscription;

    /**
     * Показывается ли сейчас ошибка. Если да - успешный sync из EventBus ведет на главный экран.
     */
    private boolean showingError;

    SplashPresenter(SoltetraApi soltetraApi, EventBus eventBus, LocalDeviceRepository localDeviceRepo) {
        this.soltetraApi = soltetraApi;
        this.eventBus = eventBus;
        this.localDeviceRepo = localDeviceRepo;
    }

    /**
     * Delivered on the main thread so it can touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncCompleteEvent event) {
        Timber.d("OnEvent: %s", event);
        // Ignores bus results unless the error panel is up, so it does not race with the
        // presenter's own sync result.
        if (showingError && (event.getResult() == SyncResult.OK)) {
            goToMainView();
            Timber.d("Go to main from EventBus");
        }
    }

    @Override
    public void attachView(SplashView view) {
        super.attachView(view);
        // Registered on attach and unregistered in detachView, so bus events reach the presenter
        // only while a view is attached.
        eventBus.register(this);
        view.setUserInteractionListener(this);
        // A device that has synced before skips the sync entirely.
        if (localDeviceRepo.wasSyncedAtLeastOnce()) {
            goToMainView();
            Timber.d("Go to main immediately, skipping splash");
        } else {
            startSync();
        }
    }

    @Override
    public void detachView() {
        eventBus.unregister(this);
        // Disposing on detach drops a pending result, so it cannot act on a view that is gone.
        disposeRxSubscription();
        super.detachView();
    }

    private void disposeRxSubscription() {
        if (syncSubscription != null) {
            syncSubscription.dispose();
            syncSubscription = null;
        }
    }

    private void startSync() {
        // Drops any earlier sync, so a retry never leaves two syncs racing.
        disposeRxSubscription();
        // delaySubscription wraps the timeout, so the 60 second timer starts only after the 2
        // second delay; a server that never answers shows the error after about 62 seconds.
        syncSubscription = soltetraApi.sync(Collections.emptyMap())
            .timeout(60, TimeUnit.SECONDS, Schedulers.io())
            .delaySubscription(MIN_SPLASH_SCREEN_VISIBLE_TIME, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                    if (result == SyncResult.OK) {
                        goToMainView();
                        Timber.d("Go to main from rx");
                    } else {
                        showError();
                    }
                }, e -> {
                    Timber.w(e, "Sync fail.");
                    showError();
                });
    }

    private void showError() {
        // The flag is set only when a view receives the error, so a detached presenter stays out
        // of the error state.
        ifViewAttached(view -> {
            view.showError();
            showingError = true;
        });
    }

    private void goToMainView() {
        // Cleared first so a later bus event cannot navigate a second time.
        showingError = false;
        ifViewAttached(SplashView::goToMain);
    }

    @Override
    public void onTryAgain() {
        // Cleared before the new sync, so a bus event arriving during the retry does not also
        // navigate.
        showingError = false;
        ifViewAttached(SplashView::showSplashLoading);
        startSync();
    }

}
