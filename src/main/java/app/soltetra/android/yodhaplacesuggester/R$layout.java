/*
 * Int constants naming the layouts for one suggestion item and the suggestions list.
 */
package app.soltetra.android.yodhaplacesuggester;

public final class R$layout {
  public static final int item_suggestion = 0x7f0d0055;

  public static final int location_suggestions = 0x7f0d0056;
}
