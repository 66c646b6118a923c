/*
 * Shows numeric badges on a row of TextViews, where the refresher at index i supplies the count
 * for the badge at index i. init stores the views and hands this controller to each refresher as
 * its callback; refreshBadges asks refreshers to report, and each report arrives at
 * onNumForBadgeReceived, which sizes and shows or hides the view. Calls before init only log a
 * warning.
 */
package com.lorvolor.dailyhoroscope;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.lorvolor.dailyhoroscope.utils.Convertors;

import timber.log.Timber;

final class RealBadgeController implements BadgeController, BadgeRefresher.BadgeCallback {
  private static final int MAX_BADGE_NUM = 99;
  private static final int DP_PER_DIGIT = 4;
  private static final int START_NUM_OF_DIGITS = 2;

  /**
   * Null entries are allowed and leave that badge position unrefreshed.
   */
  private final BadgeRefresher[] badgeRefreshers;

  private TextView[] badges;
  private volatile boolean isInitialized;

  RealBadgeController(BadgeRefresher... badgeRefreshers) {
    Preconditions.checkNotNull(badgeRefreshers, "badgeRefreshers is mandatory");

    this.badgeRefreshers = badgeRefreshers;
  }

  @Override
  public void init(TextView[] badges) {
    Preconditions.checkNotNull(badges, "badges is mandatory");

    this.badges = badges;
    for (BadgeRefresher badgeRefresher : badgeRefreshers) {
      if (badgeRefresher != null) {
        badgeRefresher.init(this);
      }
    }

    isInitialized = true;
  }

  @Override
  public void refreshBadges() {
    if (isInitialized) {

      // Stops at the shorter of the two arrays, so extra badges or extra refreshers are ignored.
      for (int i = 0; i < badges.length; i++) {
        if (i >= badgeRefreshers.length) {
          return;
        }

        if (badgeRefreshers[i] != null) {
          badgeRefreshers[i].updateBadgeAtPosition(i);
        }
      }
    } else {
      Timber.w("This BadgeController is not initialized");
    }
  }

  @Override
  public void onNumForBadgeReceived(int position, int num) {
    if (isInitialized) {

      Preconditions.checkPositionIndex(
          position, badges.length, "Badge in position " + position + " is not exists. We have " + badges.length + " badges.");

      TextView badge = badges[position];
      if (num > 0) {
        String text;
        // Counts above 99 show as "99+", so the text is at most three characters.
        if (num > MAX_BADGE_NUM) {
          text = String.valueOf(MAX_BADGE_NUM) + "+";
        } else {
          text = String.valueOf(num);
        }

        int digitsCount = text.length();

        // Width assumes at least two digits: count 5 gets 2 × 4 = 8 dp of padding, count 150
        // ("99+") gets 12 dp, each added to the tiny font size in pixels.
        if (digitsCount < START_NUM_OF_DIGITS) {
          digitsCount = START_NUM_OF_DIGITS;
        }

        Context context = badge.getContext();

        float textSize = context.getResources().getDimension(R.dimen.ydh_font_tiny);
        float horizontalPadding = Convertors.dpToPx(context, digitsCount * DP_PER_DIGIT);

        ViewGroup.LayoutParams layoutParams = badge.getLayoutParams();
        layoutParams.width = Math.round(textSize + horizontalPadding);

        badge.setText(text);
        badge.setVisibility(View.VISIBLE);

      } else {
        // Zero or negative counts hide the badge without resizing it.
        badge.setVisibility(View.GONE);
      }
    } else {
      Timber.w("This BadgeController is not initialized");
    }
  }
}
