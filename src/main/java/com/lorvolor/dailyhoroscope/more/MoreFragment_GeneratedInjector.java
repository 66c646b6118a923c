/*
 * Declares the hook through which a MoreFragment instance receives its injected members.
 */
package com.lorvolor.dailyhoroscope.more;

public interface MoreFragment_GeneratedInjector {
    void injectMoreFragment(MoreFragment moreFragment);
}
