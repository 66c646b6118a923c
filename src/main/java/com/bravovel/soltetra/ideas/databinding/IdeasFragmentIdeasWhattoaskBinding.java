/*
 * Holds typed references to every view of the ideas_fragment_ideas_whattoask layout: header views,
 * five sets of category container, text and divider views, and the section containers. Callers
 * either call inflate, which builds the view tree and hands it to bind, or call bind directly on a
 * tree they already have. bind looks up every required id beneath the root and builds the object
 * only once all of them are found, so every public field is non-null for the life of the binding.
 * The first id that cannot be found ends binding with a NullPointerException that names it.
 */
package com.bravovel.soltetra.ideas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.ideas.R;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding keeps pointing at the views that were found when it was created.
 */
public final class IdeasFragmentIdeasWhattoaskBinding {
  /**
   * The root of the bound tree; bind stores this same RelativeLayout object both here and in
   * fragmentIdeasWhattoask.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerHeader;

  /**
   * Not found by id lookup: bind casts the root view itself into this field, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout fragmentIdeasWhattoask;

  @NonNull
  public final FrameLayout headerLabelContainer;

  @NonNull
  public final ImageView iconRect;

  @NonNull
  public final ImageView navigateBack;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet it is required like the others,
   * and bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier titleDescriptionBarrier;

  @NonNull
  public final TextView tvCategoryKarmaDestiny;

  @NonNull
  public final TextView tvCategoryLoveMarriage;

  @NonNull
  public final TextView tvCategoryParentsChildren;

  @NonNull
  public final TextView tvCategoryWealthFortune;

  @NonNull
  public final TextView tvCategoryWorkEducation;

  @NonNull
  public final TextView tvIdeasWhatToAsk;

  @NonNull
  public final TextView tvIdeasWhatToAskSubsection;

  @NonNull
  public final View vIdeasDivider;

  @NonNull
  public final View vIdeasDividerKarmaDestiny;

  @NonNull
  public final View vIdeasDividerLoveMarriage;

  @NonNull
  public final View vIdeasDividerParentsChildren;

  @NonNull
  public final View vIdeasDividerWealthFortune;

  @NonNull
  public final View vIdeasDividerWorkEducation;

  @NonNull
  public final LinearLayout vgCategoryKarmaDestiny;

  @NonNull
  public final LinearLayout vgCategoryLoveMarriage;

  @NonNull
  public final LinearLayout vgCategoryParentsChildren;

  @NonNull
  public final LinearLayout vgCategoryWealthFortune;

  @NonNull
  public final LinearLayout vgCategoryWorkEducation;

  @NonNull
  public final ConstraintLayout vgSections;

  @NonNull
  public final LinearLayout vgSubSections;

  /**
   * Only stores its arguments; every presence check has already happened in bind before this runs.
   */
  private IdeasFragmentIdeasWhattoaskBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerHeader, @NonNull RelativeLayout fragmentIdeasWhattoask,
      @NonNull FrameLayout headerLabelContainer, @NonNull ImageView iconRect,
      @NonNull ImageView navigateBack, @NonNull Barrier titleDescriptionBarrier,
      @NonNull TextView tvCategoryKarmaDestiny, @NonNull TextView tvCategoryLoveMarriage,
      @NonNull TextView tvCategoryParentsChildren, @NonNull TextView tvCategoryWealthFortune,
      @NonNull TextView tvCategoryWorkEducation, @NonNull TextView tvIdeasWhatToAsk,
      @NonNull TextView tvIdeasWhatToAskSubsection, @NonNull View vIdeasDivider,
      @NonNull View vIdeasDividerKarmaDestiny, @NonNull View vIdeasDividerLoveMarriage,
      @NonNull View vIdeasDividerParentsChildren, @NonNull View vIdeasDividerWealthFortune,
      @NonNull View vIdeasDividerWorkEducation, @NonNull LinearLayout vgCategoryKarmaDestiny,
      @NonNull LinearLayout vgCategoryLoveMarriage, @NonNull LinearLayout vgCategoryParentsChildren,
      @NonNull LinearLayout vgCategoryWealthFortune, @NonNull LinearLayout vgCategoryWorkEducation,
      @NonNull ConstraintLayout vgSections, @NonNull LinearLayout vgSubSections) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
    this.fragmentIdeasWhattoask = fragmentIdeasWhattoask;
    this.headerLabelContainer = headerLabelContainer;
    this.iconRect = iconRect;
    this.navigateBack = navigateBack;
    this.titleDescriptionBarrier = titleDescriptionBarrier;
    this.tvCategoryKarmaDestiny = tvCategoryKarmaDestiny;
    this.tvCategoryLoveMarriage = tvCategoryLoveMarriage;
    this.tvCategoryParentsChildren = tvCategoryParentsChildren;
    this.tvCategoryWealthFortune = tvCategoryWealthFortune;
    this.tvCategoryWorkEducation = tvCategoryWorkEducation;
    this.tvIdeasWhatToAsk = tvIdeasWhatToAsk;
    this.tvIdeasWhatToAskSubsection = tvIdeasWhatToAskSubsection;
    this.vIdeasDivider = vIdeasDivider;
    this.vIdeasDividerKarmaDestiny = vIdeasDividerKarmaDestiny;
    this.vIdeasDividerLoveMarriage = vIdeasDividerLoveMarriage;
    this.vIdeasDividerParentsChildren = vIdeasDividerParentsChildren;
    this.vIdeasDividerWealthFortune = vIdeasDividerWealthFortune;
    this.vIdeasDividerWorkEducation = vIdeasDividerWorkEducation;
    this.vgCategoryKarmaDestiny = vgCategoryKarmaDestiny;
    this.vgCategoryLoveMarriage = vgCategoryLoveMarriage;
    this.vgCategoryParentsChildren = vgCategoryParentsChildren;
    this.vgCategoryWealthFortune = vgCategoryWealthFortune;
    this.vgCategoryWorkEducation = vgCategoryWorkEducation;
    this.vgSections = vgSections;
    this.vgSubSections = vgSubSections;
  }

  /**
   * Returns the exact view object that bind received, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasFragmentIdeasWhattoaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the new layout root rather than
    // parent, while parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.ideas_fragment_ideas_whattoask, parent, false);
    // Attaching is done here by hand instead, so parent must be non-null whenever attachToParent
    // is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id absent from the inflated layout surfaces from bind as a NullPointerException.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and returns a binding only when all
   * are present. rootView must be a RelativeLayout: it is cast both to fill fragmentIdeasWhattoask
   * and as the stored root. Because the first cast comes after the dividerHeader check, a missing
   * dividerHeader is reported before a wrong root type.
   */
  @NonNull
  public static IdeasFragmentIdeasWhattoaskBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Any failed lookup breaks past the return to the error path below, and reaching the end of
    // the block means every view was found. For example, if iconRect and vgSections are both
    // absent, the break happens at iconRect and only iconRect is reported.
    missingId: {
      id = R.id.dividerHeader;
      // findChildViewById returns null when no descendant has the id; the result takes the
      // variable's type, so a view of another class under that id would throw ClassCastException
      // here instead.
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      // No lookup is made for this field, so this step can never report a missing view; it fails
      // only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout fragmentIdeasWhattoask = (RelativeLayout) rootView;

      id = R.id.headerLabelContainer;
      FrameLayout headerLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelContainer == null) {
        break missingId;
      }

      id = R.id.iconRect;
      ImageView iconRect = ViewBindings.findChildViewById(rootView, id);
      if (iconRect == null) {
        break missingId;
      }

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.titleDescriptionBarrier;
      Barrier titleDescriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionBarrier == null) {
        break missingId;
      }

      // The five category texts are checked in field order, which decides which one is named when
      // several are absent.
      id = R.id.tv_category_karma_destiny;
      TextView tvCategoryKarmaDestiny = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryKarmaDestiny == null) {
        break missingId;
      }

      id = R.id.tv_category_love_marriage;
      TextView tvCategoryLoveMarriage = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLoveMarriage == null) {
        break missingId;
      }

      id = R.id.tv_category_parents_children;
      TextView tvCategoryParentsChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryParentsChildren == null) {
        break missingId;
      }

      id = R.id.tv_category_wealth_fortune;
      TextView tvCategoryWealthFortune = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryWealthFortune == null) {
        break missingId;
      }

      id = R.id.tv_category_work_education;
      TextView tvCategoryWorkEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryWorkEducation == null) {
        break missingId;
      }

      id = R.id.tv_ideas_what_to_ask;
      TextView tvIdeasWhatToAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvIdeasWhatToAsk == null) {
        break missingId;
      }

      id = R.id.tv_ideas_what_to_ask_subsection;
      TextView tvIdeasWhatToAskSubsection = ViewBindings.findChildViewById(rootView, id);
      if (tvIdeasWhatToAskSubsection == null) {
        break missingId;
      }

      id = R.id.v_ideas_divider;
      View vIdeasDivider = ViewBindings.findChildViewById(rootView, id);
      if (vIdeasDivider == null) {
        break missingId;
      }

      id = R.id.v_ideas_divider_karma_destiny;
      View vIdeasDividerKarmaDestiny = ViewBindings.findChildViewById(rootView, id);
      if (vIdeasDividerKarmaDestiny == null) {
        break missingId;
      }

      id = R.id.v_ideas_divider_love_marriage;
      View vIdeasDividerLoveMarriage = ViewBindings.findChildViewById(rootView, id);
      if (vIdeasDividerLoveMarriage == null) {
        break missingId;
      }

      id = R.id.v_ideas_divider_parents_children;
      View vIdeasDividerParentsChildren = ViewBindings.findChildViewById(rootView, id);
      if (vIdeasDividerParentsChildren == null) {
        break missingId;
      }

      id = R.id.v_ideas_divider_wealth_fortune;
      View vIdeasDividerWealthFortune = ViewBindings.findChildViewById(rootView, id);
      if (vIdeasDividerWealthFortune == null) {
        break missingId;
      }

      id = R.id.v_ideas_divider_work_education;
      View vIdeasDividerWorkEducation = ViewBindings.findChildViewById(rootView, id);
      if (vIdeasDividerWorkEducation == null) {
        break missingId;
      }

      id = R.id.vg_category_karma_destiny;
      LinearLayout vgCategoryKarmaDestiny = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryKarmaDestiny == null) {
        break missingId;
      }

      id = R.id.vg_category_love_marriage;
      LinearLayout vgCategoryLoveMarriage = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryLoveMarriage == null) {
        break missingId;
      }

      id = R.id.vg_category_parents_children;
      LinearLayout vgCategoryParentsChildren = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryParentsChildren == null) {
        break missingId;
      }

      id = R.id.vg_category_wealth_fortune;
      LinearLayout vgCategoryWealthFortune = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryWealthFortune == null) {
        break missingId;
      }

      id = R.id.vg_category_work_education;
      LinearLayout vgCategoryWorkEducation = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryWorkEducation == null) {
        break missingId;
      }

      // These two containers are checked last, so a missing one is reported only when every
      // earlier view exists.
      id = R.id.vg_sections;
      ConstraintLayout vgSections = ViewBindings.findChildViewById(rootView, id);
      if (vgSections == null) {
        break missingId;
      }

      id = R.id.vg_sub_sections;
      LinearLayout vgSubSections = ViewBindings.findChildViewById(rootView, id);
      if (vgSubSections == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root object is passed twice, as the
      // stored root and as fragmentIdeasWhattoask.
      return new IdeasFragmentIdeasWhattoaskBinding((RelativeLayout) rootView, dividerHeader,
          fragmentIdeasWhattoask, headerLabelContainer, iconRect, navigateBack,
          titleDescriptionBarrier, tvCategoryKarmaDestiny, tvCategoryLoveMarriage,
          tvCategoryParentsChildren, tvCategoryWealthFortune, tvCategoryWorkEducation,
          tvIdeasWhatToAsk, tvIdeasWhatToAskSubsection, vIdeasDivider, vIdeasDividerKarmaDestiny,
          vIdeasDividerLoveMarriage, vIdeasDividerParentsChildren, vIdeasDividerWealthFortune,
          vIdeasDividerWorkEducation, vgCategoryKarmaDestiny, vgCategoryLoveMarriage,
          vgCategoryParentsChildren, vgCategoryWealthFortune, vgCategoryWorkEducation, vgSections,
          vgSubSections);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
