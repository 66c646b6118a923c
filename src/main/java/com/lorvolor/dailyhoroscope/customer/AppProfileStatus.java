/*
 * Two-state marker of whether an app profile is complete.
 */
package com.lorvolor.dailyhoroscope.customer;

public enum AppProfileStatus {
    NOT_COMPLETE, COMPLETE
}
