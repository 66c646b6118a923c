/*
 * Holds the int constant naming the alert dialog theme for place suggestions.
 */
package app.soltetra.android.yodhaplacesuggester;

public final class R$style {
  public static final int PlaceSuggestAlertDialogTheme = 0x7f14013a;
}
