/*
 * Connects a CustomerFragment's widget fields and click handlers to the views found under a source
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. For each view that gets a listener, it also
 * keeps its own reference, so unbind can detach that listener after the target's fields are
 * nulled. Two drawables are loaded from the source view's context. unbind works only once, because
 * it clears the target reference first.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;

public final class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private CustomerFragment target;

  /**
   * Each of these view references is kept only so unbind can remove the listener it gets. Views
   * bound without a listener keep no such reference.
   */
  private View tvProfileGenderFemaleView;

  private View tvProfileGenderMaleView;

  private View tvDateOfBirthView;

  private View tvTimeOfBirthView;

  private View scTimeIsAccurateView;

  private View tvCountryOfBirthView;

  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.tvProfileGenderFemale, "field 'tvProfileGenderFemale' and method 'clickOnFemale'");
    target.tvProfileGenderFemale = Utils.castView(view, R.id.tvProfileGenderFemale, "field 'tvProfileGenderFemale'", TextView.class);
    tvProfileGenderFemaleView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not call clickOnFemale twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProfileGenderMale, "field 'tvProfileGenderMale' and method 'clickOnMale'");
    target.tvProfileGenderMale = Utils.castView(view, R.id.tvProfileGenderMale, "field 'tvProfileGenderMale'", TextView.class);
    tvProfileGenderMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOnMale();
      }
    });
    // Bound as a plain View with no cast and no listener, so unbind only has to null the target's
    // field.
    target.vGenderIsRequired = Utils.findRequiredView(source, R.id.vGenderIsRequired, "field 'vGenderIsRequired'");
    view = Utils.findRequiredView(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth' and method 'clickDateOfBirth'");
    target.tvDateOfBirth = Utils.castView(view, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", TextView.class);
    tvDateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDateOfBirth();
      }
    });
    target.vDateIsRequired = Utils.findRequiredView(source, R.id.vDateIsRequired, "field 'vDateIsRequired'");
    view = Utils.findRequiredView(source, R.id.tvTimeOfBirth, "field 'tvTimeOfBirth' and method 'clickTimeOfBirth'");
    target.tvTimeOfBirth = Utils.castView(view, R.id.tvTimeOfBirth, "field 'tvTimeOfBirth'", TextView.class);
    tvTimeOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTimeOfBirth();
      }
    });
    target.vTimeIsRequired = Utils.findRequiredView(source, R.id.vTimeIsRequired, "field 'vTimeIsRequired'");
    // The switch uses OnCheckedChangeListener rather than a click listener, so the new checked
    // state is passed on. It also fires when setChecked changes the state from code, not just on a
    // tap.
    view = Utils.findRequiredView(source, R.id.scTimeIsAccurate, "field 'scTimeIsAccurate' and method 'clickAccuracySwitch'");
    target.scTimeIsAccurate = Utils.castView(view, R.id.scTimeIsAccurate, "field 'scTimeIsAccurate'", SwitchCompat.class);
    scTimeIsAccurateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.clickAccuracySwitch(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCountryOfBirth, "field 'tvCountryOfBirth' and method 'clickCountryOfBirth'");
    target.tvCountryOfBirth = Utils.castView(view, R.id.tvCountryOfBirth, "field 'tvCountryOfBirth'", TextView.class);
    tvCountryOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCountryOfBirth();
      }
    });
    target.vCountryIsRequired = Utils.findRequiredView(source, R.id.vCountryIsRequired, "field 'vCountryIsRequired'");
    // findRequiredViewAsType does the lookup and the cast in one call; no listener is attached, so
    // no separate view reference is kept.
    target.etCityAndStateOfBirth = Utils.findRequiredViewAsType(source, R.id.etCityAndStateOfBirth, "field 'etCityAndStateOfBirth'", EditText.class);
    target.vCityAndStateIsRequired = Utils.findRequiredView(source, R.id.vCityAndStateIsRequired, "field 'vCityAndStateIsRequired'");
    target.tbCustomer = Utils.findRequiredViewAsType(source, R.id.tbCustomer, "field 'tbCustomer'", Toolbar.class);
    // The drawables are resources rather than views, and unbind leaves the target's drawable
    // fields as they are.
    Context context = source.getContext();
    target.dFemaleUnselected = ContextCompat.getDrawable(context, R.drawable.icn_female_unselected);
    target.dFemaleSelected = ContextCompat.getDrawable(context, R.drawable.icn_female_selected);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfileGenderFemale = null;
    target.tvProfileGenderMale = null;
    target.vGenderIsRequired = null;
    target.tvDateOfBirth = null;
    target.vDateIsRequired = null;
    target.tvTimeOfBirth = null;
    target.vTimeIsRequired = null;
    target.scTimeIsAccurate = null;
    target.tvCountryOfBirth = null;
    target.vCountryIsRequired = null;
    target.etCityAndStateOfBirth = null;
    target.vCityAndStateIsRequired = null;
    target.tbCustomer = null;

    // Listeners are removed through the kept references, because the target's own fields were
    // nulled above.
    tvProfileGenderFemaleView.setOnClickListener(null);
    tvProfileGenderFemaleView = null;
    tvProfileGenderMaleView.setOnClickListener(null);
    tvProfileGenderMaleView = null;
    tvDateOfBirthView.setOnClickListener(null);
    tvDateOfBirthView = null;
    tvTimeOfBirthView.setOnClickListener(null);
    tvTimeOfBirthView = null;
    ((CompoundButton) scTimeIsAccurateView).setOnCheckedChangeListener(null);
    scTimeIsAccurateView = null;
    tvCountryOfBirthView.setOnClickListener(null);
    tvCountryOfBirthView = null;
  }
}
