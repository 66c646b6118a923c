/*
 * Static helpers that map enums to and from their ordinals and names, turn dp into pixels, and
 * rewrite plain text so that bare links become HTML anchors.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.EnumSet;
import java.util.Locale;

public final class Convertors {

  private Convertors() {
  }

  public static <E extends Enum<E>> E convertToEnum(
      final Integer value,
      final Class<E> enClass) {
    if (value == null) {
      return null;
    }

    // Matches by ordinal, so value 2 yields the third constant; a null or out-of-range value
    // yields null.
    for (E en : EnumSet.allOf(enClass)) {
      if (value == en.ordinal()) {
        return en;
      }
    }

    return null;
  }

  public static Integer convertFromEnum(final Enum anEnum) {
    if (anEnum == null) {
      return null;
    }
    return anEnum.ordinal();
  }

  public static Integer[] convertFromEnums(final Enum... anEnums) {
    Integer[] integers = new Integer[anEnums.length];
    for (int i = 0; i < anEnums.length; i++) {
      integers[i] = convertFromEnum(anEnums[i]);
    }

    return integers;
  }

  public static <E extends Enum<E>> E convertFromStringToEnum(
      final String value,
      final Class<E> enClass) {
    if (value == null) {
      return null;
    }

    // Case-insensitive name match using Locale.ROOT, so "red" and "RED" both find a constant named
    // RED whatever the device locale is.
    for (E en : EnumSet.allOf(enClass)) {
      if (en.name().toLowerCase(Locale.ROOT).equals(value.toLowerCase(Locale.ROOT))) {
        return en;
      }
    }

    return null;
  }

  public static String convertFromEnumToString(final Enum anEnum) {
    if (anEnum == null) {
      return null;
    }
    return anEnum.name();
  }


  public static int dpToPx(final Context context, final float dp) {
    Preconditions.checkNotNull(context, "context is mandatory");
    float density = context.getResources().getDisplayMetrics().density;
    // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which is returned as 5.
    return Math.round(dp * density);
  }

  public static String convertLinksToHTMLFormat(String source) {
    // Existing anchors get the :// after their scheme turned into :/_/ so the next pattern skips
    // them, and the third step restores it.
    String result = source.replaceAll("<a href=\"(http|https|market)://", "<a href=\"$1:/_/");
    result = result.replaceAll("(http|https|market)(://[^<>\\s]+[\\p{Alnum}/])", "<a href=\"$1$2\">$1$2</a>");
    result = result.replaceAll("<a href=\"(http|https|market):/_/", "<a href=\"$1://");
    result = result.replaceAll("\n", "<br>");
    return result;
  }
}
