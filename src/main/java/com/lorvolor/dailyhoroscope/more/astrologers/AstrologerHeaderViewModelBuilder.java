/*
 * Declares the one chainable setter, the id, for the header model.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

public interface AstrologerHeaderViewModelBuilder {
  AstrologerHeaderViewModelBuilder id(CharSequence key);
}
