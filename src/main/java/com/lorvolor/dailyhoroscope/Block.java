/*
 * Single-argument callback with no result; toFunction wraps it as a Guava Function that runs the
 * block and then returns null.
 */
package com.lorvolor.dailyhoroscope;

import com.google.common.base.Function;

public interface Block<T> {

    static <T> Function<T, Void> toFunction(Block<T> block) {
        return new Function<T, Void>() {
            @javax.annotation.Nullable
            @Override
            public Void apply(@javax.annotation.Nullable T input) {
                block.apply(input);
                return null;
            }
        };
    }

    void apply(T i);
}
