/*
 * Int constants naming two Roboto fonts, light and regular.
 */
package app.soltetra.android.yodhaplacesuggester;

public final class R$font {
  public static final int roboto_light = 0x7f090000;

  public static final int roboto_regular = 0x7f090002;
}
