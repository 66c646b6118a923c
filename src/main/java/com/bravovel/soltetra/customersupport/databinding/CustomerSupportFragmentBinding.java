/*
 * Gives the customer support screen typed references to the views of its layout. inflate builds
 * the view hierarchy from the layout and passes its root to bind, which finds each required child
 * by id and creates the binding, or throws if a child is missing. Once built, every public field
 * holds a non-null view. getRoot returns the top of the hierarchy for the host to display.
 */
package com.bravovel.soltetra.customersupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.customersupport.R;

public final class CustomerSupportFragmentBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind passes the same object as flSupport,
   * so the two always refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText body;

  @NonNull
  public final ConstraintLayout customerSupportContainer;

  @NonNull
  public final View customerSupportDivider;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final TextView emailSuggestion;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout flSupport;

  @NonNull
  public final EditText from;

  @NonNull
  public final Barrier fromBottomBarrier;

  @NonNull
  public final Barrier fromToBarrier;

  @NonNull
  public final ImageView navigateBack;

  @NonNull
  public final ImageView selectEmails;

  @NonNull
  public final ImageView send;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleFrom;

  @NonNull
  public final TextView titleTo;

  @NonNull
  public final TextView to;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null as
   * annotated.
   */
  private CustomerSupportFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText body,
      @NonNull ConstraintLayout customerSupportContainer, @NonNull View customerSupportDivider,
      @NonNull View dividerHeader, @NonNull TextView emailSuggestion,
      @NonNull FrameLayout flSupport, @NonNull EditText from, @NonNull Barrier fromBottomBarrier,
      @NonNull Barrier fromToBarrier, @NonNull ImageView navigateBack,
      @NonNull ImageView selectEmails, @NonNull ImageView send, @NonNull FrameLayout titleContainer,
      @NonNull TextView titleFrom, @NonNull TextView titleTo, @NonNull TextView to) {
    this.rootView = rootView;
    this.body = body;
    this.customerSupportContainer = customerSupportContainer;
    this.customerSupportDivider = customerSupportDivider;
    this.dividerHeader = dividerHeader;
    this.emailSuggestion = emailSuggestion;
    this.flSupport = flSupport;
    this.from = from;
    this.fromBottomBarrier = fromBottomBarrier;
    this.fromToBarrier = fromToBarrier;
    this.navigateBack = navigateBack;
    this.selectEmails = selectEmails;
    this.send = send;
    this.titleContainer = titleContainer;
    this.titleFrom = titleFrom;
    this.titleTo = titleTo;
    this.to = to;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root by hand;
    // passing parent still lets the inflater create layout params for it. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.customer_support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; otherwise the cast for flSupport throws ClassCastException,
   * unless an earlier lookup has already failed.
   */
  @NonNull
  public static CustomerSupportFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    missingId: {
      id = R.id.body;
      EditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.customerSupportContainer;
      ConstraintLayout customerSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportContainer == null) {
        break missingId;
      }

      id = R.id.customer_support_divider;
      View customerSupportDivider = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportDivider == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.emailSuggestion;
      TextView emailSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (emailSuggestion == null) {
        break missingId;
      }

      // The root itself is the flSupport view, so it is cast rather than searched for and needs no
      // null check.
      FrameLayout flSupport = (FrameLayout) rootView;

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_bottom_barrier;
      Barrier fromBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fromBottomBarrier == null) {
        break missingId;
      }

      id = R.id.fromToBarrier;
      Barrier fromToBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fromToBarrier == null) {
        break missingId;
      }

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.selectEmails;
      ImageView selectEmails = ViewBindings.findChildViewById(rootView, id);
      if (selectEmails == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleFrom;
      TextView titleFrom = ViewBindings.findChildViewById(rootView, id);
      if (titleFrom == null) {
        break missingId;
      }

      id = R.id.titleTo;
      TextView titleTo = ViewBindings.findChildViewById(rootView, id);
      if (titleTo == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      return new CustomerSupportFragmentBinding((FrameLayout) rootView, body,
          customerSupportContainer, customerSupportDivider, dividerHeader, emailSuggestion,
          flSupport, from, fromBottomBarrier, fromToBarrier, navigateBack, selectEmails, send,
          titleContainer, titleFrom, titleTo, to);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry (for example
    // ending in id/send), so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
