package app.soltetra.android.yodhaplacesuggester;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * A builder interface for creating {@link PlaceSuggestionViewModel_} models.
 */
public interface PlaceSuggestionViewModelBuilder {

  /**
   * Epoxy matches models across rebuilds by id, so give each suggestion a stable id that no other
   * model in the list shares.
   */
  PlaceSuggestionViewModelBuilder id(CharSequence key);

  /**
   * Required.
   *
   * @param suggestion {@link PlaceSuggestionView#setSuggestionData}
   */
  PlaceSuggestionViewModelBuilder suggestionData(Suggestion suggestion);

  /**
   *
   * @param enable {@link PlaceSuggestionView#setEnableData}
   */
  PlaceSuggestionViewModelBuilder enableData(boolean enable);

  /**
   * @param clickListener {@link PlaceSuggestionView#suggestionClickListener}
   */
  PlaceSuggestionViewModelBuilder suggestionClickListener(
      OnModelClickListener<PlaceSuggestionViewModel_, PlaceSuggestionView> clickListener);
}
