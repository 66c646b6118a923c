/*
 * Describes one full-width header row for an Epoxy list whose view is built in code and whose
 * model holds no data beyond its id. Adding the model to a controller records its state. The
 * pre-bind and post-bind hooks then check that state, so a change made after adding or during
 * binding fails instead of going unnoticed.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model of the AstrologerHeaderView, built in code; it has no attributes.
 */
public class AstrologerHeaderViewModel_ extends EpoxyModel<AstrologerHeaderView> implements GeneratedModel<AstrologerHeaderView>, AstrologerHeaderViewModelBuilder {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AstrologerHeaderView buildView(ViewGroup parent) {
    AstrologerHeaderView v = new AstrologerHeaderView(parent.getContext());
    // Width fills the parent and height wraps the content, so the view measures its own height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AstrologerHeaderView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AstrologerHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AstrologerHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This model has no layout resource, so any path that inflates by layout id throws here.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public String toString() {
    return "AstrologerHeaderViewModel_{" + "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column: in a grid of 3 spans the header takes all 3, a full row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
