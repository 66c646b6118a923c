/*
 * ButterKnife view binding for the country dialog. It assigns the search field and wires that
 * field's focus changes, and clicks on the two header icons, to the dialog's methods. unbind
 * reverses every assignment and listener, and a second call throws because the target is already
 * cleared.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolor.dailyhoroscope.R;

public final class CountryChoiceDialogFragment_ViewBinding implements Unbinder {
  private CountryChoiceDialogFragment target;

  private View viewSearchCountry;
  private View viewHeaderClose;
  private View viewHeaderSearch;

  public CountryChoiceDialogFragment_ViewBinding(final CountryChoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the inflated layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.etSearchCountry, "field 'etSearchCountry' and method 'onFocusChanged'");
    target.etSearchCountry = Utils.castView(view, R.id.etSearchCountry, "field 'etSearchCountry'", EditText.class);
    viewSearchCountry = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHeaderClose, "method 'clickOnHeader'");
    viewHeaderClose = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap closes the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHeaderSearch, "method 'clickOnHeaderSearch'");
    viewHeaderSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnHeaderSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CountryChoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchCountry = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
    viewSearchCountry.setOnFocusChangeListener(null);
    viewSearchCountry = null;
    viewHeaderClose.setOnClickListener(null);
    viewHeaderClose = null;
    viewHeaderSearch.setOnClickListener(null);
    viewHeaderSearch = null;
  }
}
