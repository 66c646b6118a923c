/*
 * Wraps one inflated chart-screen layout and exposes its thirteen child views as final fields, so
 * each view is looked up by id only once. A caller either inflates the layout with inflate, which
 * delegates to bind, or passes an existing root straight to bind. Both paths end in the private
 * constructor, so an instance exists only when every listed view was found. The root must be a
 * ConstraintLayout because bind casts it, and a lookup failure surfaces as a NullPointerException
 * naming the missing resource.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.birthchart.BirthChartEpoxyRecyclerView;
import com.bravovel.soltetra.birthchart.R;

public final class BirthChartFragmentBirthChartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BirthChartEpoxyRecyclerView ervViewBirthChart;

  @NonNull
  public final ImageView ivBackFogging;

  @NonNull
  public final ImageView ivIconAstrologers;

  @NonNull
  public final TextView tvChartButton;

  @NonNull
  public final ImageView tvChartExplainCorner;

  @NonNull
  public final TextView tvChartText;

  @NonNull
  public final Space vBcDiv1;

  @NonNull
  public final Space vBcDiv2;

  @NonNull
  public final Space vBcDiv3;

  @NonNull
  public final Space vBcDiv4;

  @NonNull
  public final Space vBcDiv5;

  @NonNull
  public final Space vBcDiv6;

  @NonNull
  public final Space vBcDiv7;

  private BirthChartFragmentBirthChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BirthChartEpoxyRecyclerView ervViewBirthChart, @NonNull ImageView ivBackFogging,
      @NonNull ImageView ivIconAstrologers, @NonNull TextView tvChartButton,
      @NonNull ImageView tvChartExplainCorner, @NonNull TextView tvChartText, @NonNull Space vBcDiv1,
      @NonNull Space vBcDiv2, @NonNull Space vBcDiv3, @NonNull Space vBcDiv4, @NonNull Space vBcDiv5,
      @NonNull Space vBcDiv6, @NonNull Space vBcDiv7) {
    this.rootView = rootView;
    this.ervViewBirthChart = ervViewBirthChart;
    this.ivBackFogging = ivBackFogging;
    this.ivIconAstrologers = ivIconAstrologers;
    this.tvChartButton = tvChartButton;
    this.tvChartExplainCorner = tvChartExplainCorner;
    this.tvChartText = tvChartText;
    this.vBcDiv1 = vBcDiv1;
    this.vBcDiv2 = vBcDiv2;
    this.vBcDiv3 = vBcDiv3;
    this.vBcDiv4 = vBcDiv4;
    this.vBcDiv5 = vBcDiv5;
    this.vBcDiv6 = vBcDiv6;
    this.vBcDiv7 = vBcDiv7;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthChartFragmentBirthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent supplies only layout params and the view is
    // not yet added; adding, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.birth_chart_fragment_birth_chart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BirthChartFragmentBirthChartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Each id is assigned before its lookup, and the lookups run in this fixed order, so the
      // first missing view wins: with both tv_chart_button and tv_chart_text absent, the message
      // names tv_chart_button.
      id = R.id.erv_view_birth_chart;
      // The result type is inferred from the variable, so a view that has this id but another
      // class throws a ClassCastException instead of the missing-view message.
      BirthChartEpoxyRecyclerView ervViewBirthChart = ViewBindings.findChildViewById(rootView, id);
      if (ervViewBirthChart == null) {
        break missingId;
      }

      id = R.id.iv_back_fogging;
      ImageView ivBackFogging = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFogging == null) {
        break missingId;
      }

      id = R.id.iv_icon_astrologers;
      ImageView ivIconAstrologers = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAstrologers == null) {
        break missingId;
      }

      id = R.id.tv_chart_button;
      TextView tvChartButton = ViewBindings.findChildViewById(rootView, id);
      if (tvChartButton == null) {
        break missingId;
      }

      id = R.id.tv_chart_explainCorner;
      ImageView tvChartExplainCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvChartExplainCorner == null) {
        break missingId;
      }

      id = R.id.tv_chart_text;
      TextView tvChartText = ViewBindings.findChildViewById(rootView, id);
      if (tvChartText == null) {
        break missingId;
      }

      id = R.id.v_bc_div_1;
      Space vBcDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv1 == null) {
        break missingId;
      }

      id = R.id.v_bc_div_2;
      Space vBcDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv2 == null) {
        break missingId;
      }

      id = R.id.v_bc_div_3;
      Space vBcDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv3 == null) {
        break missingId;
      }

      id = R.id.v_bc_div_4;
      Space vBcDiv4 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv4 == null) {
        break missingId;
      }

      id = R.id.v_bc_div_5;
      Space vBcDiv5 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv5 == null) {
        break missingId;
      }

      id = R.id.v_bc_div_6;
      Space vBcDiv6 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv6 == null) {
        break missingId;
      }

      id = R.id.v_bc_div_7;
      Space vBcDiv7 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv7 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the bound root is not a ConstraintLayout.
      return new BirthChartFragmentBirthChartBinding((ConstraintLayout) rootView, ervViewBirthChart,
          ivBackFogging, ivIconAstrologers, tvChartButton, tvChartExplainCorner, tvChartText,
          vBcDiv1, vBcDiv2, vBcDiv3, vBcDiv4, vBcDiv5, vBcDiv6, vBcDiv7);
    }
    // getResourceName turns the int id into its package:id/name form for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
