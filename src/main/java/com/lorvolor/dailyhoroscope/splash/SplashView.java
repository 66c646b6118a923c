/*
 * View contract for the splash screen: navigation, loading and error states, and a retry listener.
 */
package com.lorvolor.dailyhoroscope.splash;

import com.hannesdorfmann.mosby3.mvp.MvpView;

interface SplashView extends MvpView {
    interface UserInteractionListener {
        void onTryAgain();
    }
    void setUserInteractionListener(UserInteractionListener listener);
    void goToMain();
    void showSplashLoading();
    void showError();
}
