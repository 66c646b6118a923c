/*
 * Holds typed references to the views of the birth_chart_item_chart layout. inflate builds the
 * layout and passes its root to bind, which finds each required child by id and fails if any is
 * missing.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.birthchart.R;

public final class BirthChartItemChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View unreadBadge;

  private BirthChartItemChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull ImageView ivPlanet, @NonNull ImageView ivShare, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull View unreadBadge) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivPlanet = ivPlanet;
    this.ivShare = ivShare;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthChartItemChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only on request, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.birth_chart_item_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthChartItemChartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it checks the result, so breaking out of this block leaves id
    // naming the first child that was not found. The lookups stop there.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_planet;
      ImageView ivPlanet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      View unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException when given a root
      // of another type.
      return new BirthChartItemChartBinding((ConstraintLayout) rootView, ivLike, ivPlanet, ivShare,
          tvDescription, tvTitle, unreadBadge);
    }
    // Turns the missing id into its resource name so that the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
