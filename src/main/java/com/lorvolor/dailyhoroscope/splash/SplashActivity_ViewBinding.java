/*
 * Connects SplashActivity to its layout: it looks up the two panels by id, stores them in the
 * activity's fields, and routes taps on the retry view to clickOnTryAgain. unbind reverses all of
 * this and may run only once.
 */
package com.lorvolor.dailyhoroscope.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held so unbind can detach the click listener from the retry view.
   */
  private View view7f0901fb;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a LinearLayout, rather than leaving the field
    // null.
    target.llNoInet = Utils.findRequiredViewAsType(source, R.id.llContentNoInetNoData, "field 'llNoInet'", LinearLayout.class);
    target.flSplashLoading = Utils.findRequiredViewAsType(source, R.id.flSplashLoading, "field 'flSplashLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTryAgain, "method 'clickOnTryAgain'");
    view7f0901fb = view;
    // The debouncing listener ignores a rapid repeat tap, so one burst of taps starts at most one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnTryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoInet = null;
    target.flSplashLoading = null;

    // Removing the listener stops a late tap from calling back into the activity after unbind.
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
