/*
 * Splash screen activity that builds its component, receives its injected fields and supplies the
 * presenter from that component. It shows either a loading panel or a no-connection panel with a
 * retry action, which it forwards to the listener the presenter sets. It registers the injected
 * sync error indicator on the event bus for as long as the activity lives, and it serves as the
 * snack bar factory for that indicator.
 */
package com.lorvolor.dailyhoroscope.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.lorvolor.dailyhoroscope.ActivityModule;
import com.lorvolor.dailyhoroscope.DailyhoroscopeApp;
import com.lorvolor.dailyhoroscope.MainActivity;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.SnackBarFactory;
import com.lorvolor.dailyhoroscope.SyncErrorIndicator;
import com.lorvolor.dailyhoroscope.utils.UiUtil;

import org.greenrobot.eventbus.EventBus;

public final class SplashActivity extends MvpActivity<SplashView, SplashPresenter> implements SplashView, SnackBarFactory {

    private SplashComponent component;
    private Unbinder unbinder;
    /**
     * Set by the presenter; stays null until then, so retry taps before that are ignored.
     */
    private UserInteractionListener interactionListener;

    /**
     * Bound by ButterKnife; null before bind and after unbind.
     */
    LinearLayout llNoInet;
    FrameLayout flSplashLoading;

    /**
     * Injected by the component; registered on the bus in onCreate and unregistered in onDestroy.
     */
    SyncErrorIndicator syncErrorIndicator;
    EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FirebaseAnalytics.getInstance(this);

        DailyhoroscopeApp application = (DailyhoroscopeApp) getApplication();
        // The component must exist before the base class asks createPresenter for a presenter,
        // hence this comes before super.onCreate.
        component = DaggerSplashComponent
                .builder()
                .appComponent(application.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .build();
        component.inject(this);
        // Registration needs the injected bus and indicator, so it must follow inject.
        eventBus.register(syncErrorIndicator);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UiUtil.checkScreenOrientationRule(this);
        // Binding must follow setContentView so the layout's views exist to be found.
        unbinder = ButterKnife.bind(this);
        setTitle(R.string.horoscope);
        UiUtil.makePlanetAnimation(findViewById(R.id.activity_splash), false);
    }

    @Override
    public Snackbar makeSnackBar(final String text, final int duration) {
        // Snack bars are anchored to the no-connection panel, which must already be bound.
        return Snackbar.make(llNoInet, text, duration);
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields and the retry click listener; the indicator is then
        // removed from the bus so it receives no more events.
        unbinder.unbind();
        eventBus.unregister(syncErrorIndicator);
        super.onDestroy();
    }

    @Override public SplashPresenter createPresenter() {
        return component.splashPresenter();
    }

    void clickOnTryAgain() {
        if (interactionListener != null) {
            interactionListener.onTryAgain();
        }
    }

    @Override
    public void setUserInteractionListener(UserInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void goToMain() {
        // CLEAR_TOP removes activities above an existing MainActivity in the task, and finish
        // removes the splash from the back stack.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void showSplashLoading() {
        // Loading and error panels are shown exclusively; each state hides the other panel.
        flSplashLoading.setVisibility(View.VISIBLE);
        llNoInet.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        flSplashLoading.setVisibility(View.GONE);
        llNoInet.setVisibility(View.VISIBLE);
    }

}
