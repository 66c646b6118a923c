/*
 * Contract that receives badge TextViews through init and updates the badges on refreshBadges.
 */
package com.lorvolor.dailyhoroscope;

import android.widget.TextView;

public interface BadgeController {
  void init(TextView... textViews);
  void refreshBadges();
}
