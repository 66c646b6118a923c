/*
 * UI helpers: a rotating planet logo animation that honours the system animator duration scale,
 * text appearance setting across API levels, a simple titled alert, and a UI locale limited to the
 * supported languages.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.lorvolor.dailyhoroscope.R;

import java.util.Locale;

public final class UiUtil {

  /**
   * Lower-case ISO language codes, compared against Locale.getLanguage() in getUiLocale().
   */
  public static final ImmutableSet<String> SUPPORTED_LANGS = ImmutableSet.of("en", "ru");

  private UiUtil() {
  }

  public static void makePlanetAnimation(final View contentView, final boolean isNeedStop) {
    if (contentView == null) {
      return;
    }

    final Context context = contentView.getContext();
    // The view must contain all three image ids; each gets its logo image, but only the second and
    // third are animated.
    final ImageView planets1View = contentView.findViewById(R.id.planets1);
    final ImageView planets2View = contentView.findViewById(R.id.planets2);
    final ImageView planets3View = contentView.findViewById(R.id.planets3);
    planets1View.setImageResource(R.drawable.ic_horoscope_logo1);
    planets2View.setImageResource(R.drawable.ic_horoscope_logo2);
    planets3View.setImageResource(R.drawable.ic_horoscope_logo3);
    Animation animationRight, animationLeft;
    float animationDurationScale = getAnimationDurationScale(context);
    // A system scale of 0 disables animations, so in that case the images stay still.
    if (animationDurationScale > 0) {
      // The stopping variant decelerates and keeps its own duration, while the endless variant has
      // its duration multiplied by the system scale, so a scale of 0.5 halves it.
      if (isNeedStop) {
        animationRight = AnimationUtils.loadAnimation(context, R.anim.rotate_around_center_point_right_with_stop);
        animationLeft = AnimationUtils.loadAnimation(context, R.anim.rotate_around_center_point_left_with_stop);
        animationRight.setInterpolator(new DecelerateInterpolator(0.1f));
        animationLeft.setInterpolator(new DecelerateInterpolator(0.1f));
      } else {
        animationRight = AnimationUtils.loadAnimation(context, R.anim.rotate_around_center_point_right);
        animationLeft = AnimationUtils.loadAnimation(context, R.anim.rotate_around_center_point_left);
        animationRight.scaleCurrentDuration(animationDurationScale);
        animationLeft.scaleCurrentDuration(animationDurationScale);
      }

      // The rotations go in opposite directions: the second image turns left and the third turns
      // right.
      planets2View.startAnimation(animationLeft);
      planets3View.startAnimation(animationRight);
    }
  }

  private static float getAnimationDurationScale(Context context) {
    Preconditions.checkNotNull(context, "context is mandatory");

    final ContentResolver contentResolver = context.getContentResolver();
    // Defaults to 1.0, normal speed, when the setting is absent.
    float scale = 1.0f;
    try {
      scale = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE);
    } catch (Settings.SettingNotFoundException ignore) {
    }
    return scale;
  }

  public static void setFontStyleToView(final TextView view,
                                        final int resId) {
    Preconditions.checkNotNull(view, "view is mandatory");

    // The overload that takes a context is used below API 23, where the single-argument form does
    // not exist.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      view.setTextAppearance(view.getContext(), resId);
    } else {
      view.setTextAppearance(resId);
    }
  }

  public static void alertWithTitle(CharSequence message, String title, Context ctx) {
    AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.DarkTextAlertDialogStyle);
    builder.setMessage(message);
    builder.setTitle(title);
    // A null listener means the button only dismisses the dialog.
    builder.setPositiveButton(R.string.close, null);
    AlertDialog alert = builder.create();
    alert.show();
  }

  public static Locale getUiLocale() {
    Locale myLocale = Locale.getDefault();
    // For example, de_DE falls back to Locale.US, while ru_RU is returned unchanged.
    if (SUPPORTED_LANGS.contains(myLocale.getLanguage())) {
      return myLocale;
    } else {
      return Locale.US;
    }
  }
}
