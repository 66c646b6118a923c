/*
 * Declares the hook through which an IdeasWhatToAskFragment instance receives its injected
 * members.
 */
package com.lorvolor.dailyhoroscope.more;

public interface IdeasWhatToAskFragment_GeneratedInjector {
    void injectIdeasWhatToAskFragment(IdeasWhatToAskFragment ideasWhatToAskFragment);
}
