/*
 * Feeds one InboxItem into an InboxMessageView that is built in code rather than inflated from a
 * layout, and makes that view span the full width of a grid. Callers set the item with the chained
 * inboxMessage setter and may add bound, unbound and visibility listeners, and each setter calls
 * onMutation first. addTo refuses the model unless the item was set, which a one-bit BitSet
 * tracks. On rebind the item is pushed to the view only when it differs from the previous model's
 * item. equals and hashCode use the item and only whether each listener is present.
 */
package com.lorvolor.dailyhoroscope.inbox;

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

public class InboxMessageViewModel_ extends EpoxyModel<InboxMessageView> implements GeneratedModel<InboxMessageView>, InboxMessageViewModelBuilder {
  /**
   * Each of the four listener fields may stay null, meaning no callback. equals and hashCode look
   * only at null versus non-null here, so swapping one listener for another is not seen as a model
   * change.
   */
  private OnModelBoundListener<InboxMessageViewModel_, InboxMessageView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<InboxMessageViewModel_, InboxMessageView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<InboxMessageViewModel_, InboxMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<InboxMessageViewModel_, InboxMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that inboxMessage(InboxItem) was called. addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Non-null once set, because the setter rejects null. Only reset puts it back to null.
   */
  private InboxItem inboxMessage_InboxItem;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs before the required-attribute check, so a model without an item has already been
    // handed to the controller when the exception is thrown.
    addWithDebugValidation(controller);

    // A model whose item was never set fails while the controller builds its models, instead of
    // later binding a null item into the view.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInboxMessage");
    }
  }

  @Override
  public InboxMessageView buildView(ViewGroup parent) {
    {
      InboxMessageView _v = new InboxMessageView(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes the parent's full width and its
      // height follows its content.
      _v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return _v;
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InboxMessageView object,
      final int position) {
    // Fails if any setter changed the model after addTo, since the bound view would not match what
    // was diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final InboxMessageView object) {
    super.bind(object);
    object.setInboxMessage(inboxMessage_InboxItem);
  }

  @Override
  public void bind(final InboxMessageView object, EpoxyModel previousModel) {
    // A previous model of another class tells nothing about what the view shows, so the full bind
    // runs.
    if (!(previousModel instanceof InboxMessageViewModel_)) {
      bind(object);
      return;
    }
    InboxMessageViewModel_ that = (InboxMessageViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: if the previous item equals the new one, for example the same message
    // rebuilt with equal fields, setInboxMessage is skipped. If either side is null and the other
    // is not, the view is updated.
    if ((inboxMessage_InboxItem != null ? !inboxMessage_InboxItem.equals(that.inboxMessage_InboxItem) : that.inboxMessage_InboxItem != null)) {
      object.setInboxMessage(inboxMessage_InboxItem);
    }
  }

  @Override
  public void handlePostBind(final InboxMessageView object, int position) {
    // The bound listener runs after the item is on the view, so it sees the bound state.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The second check catches a mutation made inside bind or inside the bound listener just
    // above.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InboxMessageViewModel_ onBind(OnModelBoundListener<InboxMessageViewModel_, InboxMessageView> listener) {
    // Setting a listener is a mutation like setting the item, so it is subject to the same
    // onMutation check.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(InboxMessageView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public InboxMessageViewModel_ onUnbind(OnModelUnboundListener<InboxMessageViewModel_, InboxMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final InboxMessageView object) {
    // The caller's listener runs before the base class handling of the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public InboxMessageViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InboxMessageViewModel_, InboxMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final InboxMessageView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The caller's listener gets the same percentages and pixel sizes before the base class sees
      // them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InboxMessageViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<InboxMessageViewModel_, InboxMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public InboxMessageViewModel_ inboxMessage(InboxItem inboxMessage) {
    // Rejecting null here means a set bit 0 always goes with a non-null item.
    if (inboxMessage == null) {
      throw new IllegalArgumentException("inboxMessage cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.inboxMessage_InboxItem = inboxMessage;
    return this;
  }

  /**
   * Returns null before the setter has run or after reset.
   */
  public InboxItem inboxMessage() {
    return inboxMessage_InboxItem;
  }

  @Override
  public InboxMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InboxMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InboxMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InboxMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InboxMessageViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public InboxMessageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InboxMessageViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource can never apply.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public InboxMessageViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public InboxMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InboxMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InboxMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public InboxMessageViewModel_ reset() {
    // Clears every listener, the assigned-attribute bit and the item, so the model must be given
    // an item again before addTo will accept it.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    inboxMessage_InboxItem = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InboxMessageViewModel_)) return false;
    if (!super.equals(o)) return false;
    InboxMessageViewModel_ that = (InboxMessageViewModel_) o;
    // Each listener check compares only presence. Two models that both have a bound listener match
    // even if the listeners differ.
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
    // The same null-safe item comparison as in bind, so models that are equal here also skip the
    // rebind of the item.
    if ((inboxMessage_InboxItem != null ? !inboxMessage_InboxItem.equals(that.inboxMessage_InboxItem) : that.inboxMessage_InboxItem != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 0 or 1 after multiplying by 31. For example, with only the bound listener
    // set, the running value r becomes 31r+1, then 31(31r+1), and so on.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (inboxMessage_InboxItem != null ? inboxMessage_InboxItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InboxMessageViewModel_{"
        + "inboxMessage_InboxItem=" + inboxMessage_InboxItem
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes every message row fill the whole grid row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
