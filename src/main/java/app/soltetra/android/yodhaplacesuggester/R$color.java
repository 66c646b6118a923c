/*
 * Int constants naming the disabled, primary and secondary text colors of place suggestion items.
 */
package app.soltetra.android.yodhaplacesuggester;

public final class R$color {
  public static final int placeSuggestionItemDisableText = 0x7f0602a7;

  public static final int placeSuggestionItemPrimaryText = 0x7f0602a8;

  public static final int placeSuggestionItemSecondaryText = 0x7f0602a9;
}
