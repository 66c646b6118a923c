/*
 * Runtime-retained annotation used here to mark MainActivityComponent's per-activity lifetime.
 */
package com.lorvolor.dailyhoroscope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
