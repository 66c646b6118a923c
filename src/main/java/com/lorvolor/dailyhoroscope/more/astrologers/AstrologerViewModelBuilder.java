/*
 * Declares the chainable setters for an astrologer row's Epoxy model: bind, unbind and two
 * visibility listeners, plus the Astrologer to show. Each returns the builder so calls chain.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface AstrologerViewModelBuilder {
  AstrologerViewModelBuilder onBind(
      OnModelBoundListener<AstrologerViewModel_, AstrologerView> listener);

  AstrologerViewModelBuilder onUnbind(
      OnModelUnboundListener<AstrologerViewModel_, AstrologerView> listener);

  AstrologerViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AstrologerViewModel_, AstrologerView> listener);

  AstrologerViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AstrologerViewModel_, AstrologerView> listener);

  /**
   * This is the only data setter; the other four take listeners.
   */
  AstrologerViewModelBuilder astrologer(Astrologer astrologer);
}
