package com.lorvolor.dailyhoroscope;

/**
 * Anything that could change the badges
 */
public interface BadgeRefresher {

  interface BadgeCallback {
    void onNumForBadgeReceived(final int badgeNumber, int num);
  }

  /**
   * Registers the callback that later receives numbers through onNumForBadgeReceived.
   */
  void init(BadgeCallback callback);
  void updateBadgeAtPosition(int badgeNumber);
}
