/*
 * Realm-stored country record with an English name, a Russian name, an ISO code and a favorite
 * flag. The list adapter uses the package-private methods to show the name for the UI locale, to
 * sort by that name and to match search text against it.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import io.realm.RealmObject;

import java.util.Locale;

public class Country extends RealmObject {
    private static final String LANG_RU = "ru";
    private String nameEn;
    private String nameRu;
    private String isoCode;
    private boolean favorite;

    public Country() {
    }

    public Country(String nameEn, String nameRu, String isoCode) {
        this(nameEn, nameRu, isoCode, false);
    }

    public Country(String nameEn, String nameRu, String isoCode, boolean favorite) {
        this.nameEn = Preconditions.checkNotNull(nameEn, "nameEn is mandatory");
        this.nameRu = Preconditions.checkNotNull(nameRu, "nameRu is mandatory");
        this.isoCode = Preconditions.checkNotNull(isoCode, "isoCode is mandatory");
        this.favorite = favorite;
    }

    final String getNameEn() {
        return nameEn;
    }

    final String getIsoCode() {
        return isoCode;
    }

    final String getNameByLocale(Locale locale) {
        // Only the language part of the locale is checked, so any "ru" locale such as ru_RU or
        // ru_UA gets nameRu, and every other language gets nameEn.
        return LANG_RU.equals(locale.getLanguage()) ? nameRu : nameEn;
    }

    // Matches either the English name or the name in the given locale
    final boolean containInName(String name, Locale locale) {
        // The English name is lowercased with English rules and the localized name with the given
        // locale's rules, so under a Russian locale a search for "ger" still matches through
        // nameEn.
        return nameEn.toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH))
                || getNameByLocale(locale).toLowerCase(locale).contains(name.toLowerCase(locale));
    }

    final int compareByLocale(Country other, Locale locale) {
        // Plain String.compareTo on the localized names, so the order is case-sensitive and by
        // UTF-16 code units, not by a locale collator.
        return getNameByLocale(locale).compareTo(other.getNameByLocale(locale));
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(nameEn, nameRu, isoCode);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        return favorite == country.favorite &&
                Objects.equal(nameEn, country.nameEn) &&
                Objects.equal(nameRu, country.nameRu) &&
                Objects.equal(isoCode, country.isoCode);
    }
}
