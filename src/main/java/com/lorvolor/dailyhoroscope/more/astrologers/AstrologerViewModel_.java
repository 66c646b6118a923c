/*
 * An Epoxy list model that builds an AstrologerView in code, full width and wrap-content height,
 * and pushes one required Astrologer into it when bound. The astrologer setter records the
 * assignment in a one-bit set, and addTo checks that bit, so adding the model to a controller
 * without an astrologer fails at once. On a diff bind, the previous model's astrologer is compared
 * with equals, and setAstrologer is called only when the value differs. Optional bound, unbound
 * and visibility listeners are stored by chainable setters and called from the matching lifecycle
 * callbacks. Each setter calls onMutation first, so Epoxy can reject changes made after the model
 * was added.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class AstrologerViewModel_ extends EpoxyModel<AstrologerView> implements GeneratedModel<AstrologerView>, AstrologerViewModelBuilder {
  /**
   * Each of the four listener fields stays null until its setter is called, and reset sets it back
   * to null; every callback checks for null before calling it.
   */
  private OnModelBoundListener<AstrologerViewModel_, AstrologerView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AstrologerViewModel_, AstrologerView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AstrologerViewModel_, AstrologerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AstrologerViewModel_, AstrologerView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by astrologer(Astrologer) and cleared by reset; it is the only required attribute
   * this model tracks.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  private Astrologer astrologer;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the super call and the debug validation, so a model without an
    // astrologer fails at the point where it is added to the controller rather than later, during
    // binding.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setAstrologer");
    }
  }

  @Override
  public AstrologerView buildView(ViewGroup parent) {
    // No layout resource is inflated here, which is why layout(int) and getDefaultLayout both
    // throw.
    AstrologerView v = new AstrologerView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AstrologerView object, final int position) {
    // Epoxy compares the model's current state with the state it had when added, so changing the
    // astrologer after addTo fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final AstrologerView object) {
    super.bind(object);
    // A full bind always pushes the astrologer, even if it equals the one already shown.
    object.setAstrologer(astrologer);
  }

  @Override
  public void bind(final AstrologerView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so this falls back to a
    // full bind.
    if (!(previousModel instanceof AstrologerViewModel_)) {
      bind(object);
      return;
    }
    super.bind(object);
    AstrologerViewModel_ that = (AstrologerViewModel_) previousModel;
    // The comparison is null-safe. If the previous and new astrologers are equal, the view is left
    // as it is; if the previous one was null and the new one is not, setAstrologer runs.
    if (astrologer != null ? !astrologer.equals(that.astrologer) : that.astrologer != null) {
      object.setAstrologer(astrologer);
    }
  }

  @Override
  public void handlePostBind(final AstrologerView object, int position) {
    // The listener runs before validation, so any change it makes to this model is caught by the
    // "changed during the bind call" check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AstrologerViewModel_ onBind(
      OnModelBoundListener<AstrologerViewModel_, AstrologerView> listener) {
    // onMutation runs before the field is assigned, so a model that is already added rejects the
    // change before its state is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AstrologerView object) {
    super.unbind(object);
    // super.unbind runs before the listener, so the listener sees the view after Epoxy has
    // finished unbinding it.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AstrologerViewModel_ onUnbind(
      OnModelUnboundListener<AstrologerViewModel_, AstrologerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final AstrologerView object) {
    // The user listener is notified first, then EpoxyModel's own handling runs; the same order is
    // used in onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AstrologerViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AstrologerViewModel_, AstrologerView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final AstrologerView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AstrologerViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AstrologerViewModel_, AstrologerView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AstrologerViewModel_ astrologer(Astrologer astrologer) {
    // Null is rejected, so once addTo passes, astrologer is non-null until reset.
    if (astrologer == null) {
      throw new IllegalArgumentException("astrologer cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.astrologer = astrologer;
    return this;
  }

  /**
   * Returns null before the setter is called and after reset.
   */
  public Astrologer astrologer() {
    return astrologer;
  }

  @Override
  public AstrologerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AstrologerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AstrologerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AstrologerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AstrologerViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AstrologerViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AstrologerViewModel_ layout(int layoutRes) {
    // A view built in code has no layout resource, so any attempt to set one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AstrologerViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AstrologerViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AstrologerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AstrologerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AstrologerViewModel_ reset() {
    // Clears every listener, the required-attribute bit and the astrologer, then lets EpoxyModel
    // reset its own state, so a reused model must be given an astrologer again before addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    astrologer = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AstrologerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AstrologerViewModel_ that = (AstrologerViewModel_) o;
    // Listeners are compared only by whether they are present, not by identity, so two models with
    // different non-null bound listeners still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The astrologer is compared with the same null-safe equals as the diff bind, so the diff
    // bind's choice matches equality.
    if (astrologer != null ? !astrologer.equals(that.astrologer) : that.astrologer != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 for present or absent, and the astrologer adds its
    // own hash. For example, if the super hash is 0, only the bound listener is set and the
    // astrologer is null, the result is 1 × 31⁴ = 923521.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (astrologer != null ? astrologer.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the astrologer and then EpoxyModel's own description; the listeners are left
    // out.
    return "AstrologerViewModel_{"
        + "astrologer_Astrologer=" + astrologer
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every column, so in a three-column grid each item has span 3 and fills its own
    // row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
