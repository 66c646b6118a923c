/*
 * Connects HoroscopeFragment's layout to its view fields, a ViewPager page-change listener and its
 * click handlers. The constructor finds each required view by id, assigns the fields, and forwards
 * page selection and scrolling to the fragment's methods. Two pairs of arrow views call the same
 * clickArrowLeft and clickArrowRight handlers. unbind removes that listener and every click
 * listener and nulls the fields, and it may run only once per binding.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.banner.BannerView;

public final class HoroscopeFragment_ViewBinding implements Unbinder {
  private HoroscopeFragment target;

  private View viewPagerView;
  /**
   * The page listener is kept so unbind can remove this exact instance from the pager.
   */
  private ViewPager.OnPageChangeListener viewPagerListener;
  private View ivArrowNavRightView;
  private View ivArrowNavLeftView;
  private View tvPickDateView;
  private View ivArrowFLNavLeftView;
  private View ivArrowFLNavRightView;
  private View tvTryAgainView;

  @UiThread
  public HoroscopeFragment_ViewBinding(final HoroscopeFragment target, View source) {
    this.target = target;

    View view;
    // Fields declared as plain View are looked up without a type check.
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.layoutHoroscopeDate = Utils.findRequiredView(source, R.id.lHoroscopeDate, "field 'layoutHoroscopeDate'");
    target.layoutContentNoInetNoData = Utils.findRequiredView(source, R.id.llContentNoInetNoData, "field 'layoutContentNoInetNoData'");
    target.layoutWelcome = Utils.findRequiredView(source, R.id.fragmentWelcome, "field 'layoutWelcome'");
    target.layoutFragmentNeedCompleteProfile = Utils.findRequiredView(source, R.id.fragmentNeedCompleteProfile, "field 'layoutFragmentNeedCompleteProfile'");
    // One lookup serves both the pager field and its page listener.
    view = Utils.findRequiredView(source, R.id.container, "field 'mViewPager', method 'onPageSelected', and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.container, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    viewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      // Scroll-state changes are ignored; only selection and scrolling reach the fragment.
      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
    view = Utils.findRequiredView(source, R.id.ivArrowNavRight, "field 'ivArrowNavRight' and method 'clickArrowRight'");
    target.ivArrowNavRight = view;
    ivArrowNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickArrowRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrowNavLeft, "field 'ivArrowNavLeft' and method 'clickArrowLeft'");
    target.ivArrowNavLeft = view;
    ivArrowNavLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickArrowLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPickDate, "field 'mtvPickDate' and method 'clickOnPickDate'");
    target.mtvPickDate = Utils.castView(view, R.id.tvPickDate, "field 'mtvPickDate'", TextView.class);
    tvPickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnPickDate();
      }
    });
    target.mPlanetView = Utils.findRequiredViewAsType(source, R.id.planetView, "field 'mPlanetView'", LinearLayout.class);
    // Throws if the banner id is missing or its view is not a BannerView.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.soltetra_ad_view, "field 'bannerView'", BannerView.class);
    target.bGetStarted = Utils.findRequiredView(source, R.id.bGetStarted, "field 'bGetStarted'");
    target.bCompleteProfile = Utils.findRequiredView(source, R.id.bCompleteProfile, "field 'bCompleteProfile'");
    target.ivBackFogging = Utils.findRequiredViewAsType(source, R.id.ivBackFogging, "field 'ivBackFogging'", ImageView.class);
    // This second left arrow has no field and calls the same handler as ivArrowNavLeft; the right
    // arrow below pairs with ivArrowNavRight the same way.
    view = Utils.findRequiredView(source, R.id.ivArrowFLNavLeft, "method 'clickArrowLeft'");
    ivArrowFLNavLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickArrowLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrowFLNavRight, "method 'clickArrowRight'");
    ivArrowFLNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickArrowRight();
      }
    });
    // The retry view gets a click listener only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tvTryAgain, "method 'clickTryAgain'");
    tvTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTryAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HoroscopeFragment target = this.target;
    // A second unbind call throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.layoutHoroscopeDate = null;
    target.layoutContentNoInetNoData = null;
    target.layoutWelcome = null;
    target.layoutFragmentNeedCompleteProfile = null;
    target.mViewPager = null;
    target.ivArrowNavRight = null;
    target.ivArrowNavLeft = null;
    target.mtvPickDate = null;
    target.mPlanetView = null;
    target.bannerView = null;
    target.bGetStarted = null;
    target.bCompleteProfile = null;
    target.ivBackFogging = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerListener);
    // The page listener was removed from the pager above before both references are dropped here,
    // so the pager no longer reaches the fragment.
    viewPagerListener = null;
    viewPagerView = null;
    // Each click listener captures the fragment, so clearing them releases it from the views.
    ivArrowNavRightView.setOnClickListener(null);
    ivArrowNavRightView = null;
    ivArrowNavLeftView.setOnClickListener(null);
    ivArrowNavLeftView = null;
    tvPickDateView.setOnClickListener(null);
    tvPickDateView = null;
    ivArrowFLNavLeftView.setOnClickListener(null);
    ivArrowFLNavLeftView = null;
    ivArrowFLNavRightView.setOnClickListener(null);
    ivArrowFLNavRightView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
  }
}
