/*
 * Int constants naming views for place suggestions: the place input, the suggestion list and its
 * mask, single items with their primary and secondary text, and clear and complete controls.
 */
package app.soltetra.android.yodhaplacesuggester;

public final class R$id {
  public static final int clSuggestionsExtra = 0x7f0a008f;

  public static final int containerSuggestionClear = 0x7f0a009c;

  public static final int etPlace = 0x7f0a00e8;

  public static final int ivSuggestionsCompleteButton = 0x7f0a0147;

  public static final int placeSuggestionPrimaryText = 0x7f0a021b;

  public static final int placeSuggestionSecondaryText = 0x7f0a021c;

  public static final int suggestionItem = 0x7f0a02a7;

  public static final int suggestionsList = 0x7f0a02a8;

  public static final int suggestionsMask = 0x7f0a02a9;
}
