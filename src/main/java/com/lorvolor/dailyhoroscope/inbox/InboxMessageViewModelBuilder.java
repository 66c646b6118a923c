/*
 * Chainable setup for the Epoxy model that shows an InboxMessageView. Every method returns the
 * builder, and inboxMessage sets the item handed to setInboxMessage on bind. The on methods attach
 * bind, unbind and visibility listeners typed to this model and view.
 */
package com.lorvolor.dailyhoroscope.inbox;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A convenience interface to build an InboxMessageViewModel.
 */
public interface InboxMessageViewModelBuilder {
  InboxMessageViewModelBuilder onBind(OnModelBoundListener<InboxMessageViewModel_, InboxMessageView> listener);

  InboxMessageViewModelBuilder onUnbind(OnModelUnboundListener<InboxMessageViewModel_, InboxMessageView> listener);

  InboxMessageViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InboxMessageViewModel_, InboxMessageView> listener);

  InboxMessageViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InboxMessageViewModel_, InboxMessageView> listener);

  InboxMessageViewModelBuilder inboxMessage(InboxItem inboxMessage);
}
