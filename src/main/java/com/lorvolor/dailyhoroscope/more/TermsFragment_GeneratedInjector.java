/*
 * Declares the hook through which a TermsFragment instance receives its injected members.
 */
package com.lorvolor.dailyhoroscope.more;

public interface TermsFragment_GeneratedInjector {
    void injectTermsFragment(TermsFragment termsFragment);
}
