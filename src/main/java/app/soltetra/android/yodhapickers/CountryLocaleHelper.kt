package app.soltetra.android.yodhapickers

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Sorts and localizes the country names. [locale][Locale]
 * determines the alphabetical sort order of the list and the country names.
 */
class CountryLocaleHelper(
    private val context: Context,
    private val supportedLangCodes: Set<String>,
    private val fallbackLocale: Locale
) {
    /**
     * Built once at construction from each language's langCodeAndName array. An entry must look
     * like "CODE|Name" with CODE an exact Country constant, or valueOf or it[1] throws. A repeated
     * code keeps its last name.
     */
    private val mapByLangs: Map<String, Map<Country, String>> =
        supportedLangCodes
            .map { langCode ->
                val locale = Locale.forLanguageTag(langCode)
                // Resources for this locale make the same array id resolve to that language's
                // translation.
                langCode to context.getLocalizedResources(locale)
                    .getStringArray(R.array.langCodeAndName)
                    .map { it.split('|') }
                    .map { Country.valueOf(it[0]) to it[1] }
                    .toMap()
            }.toMap()

    private val mapByCountries: Map<Country, Map<String, String>> =
        Country.values().map { country ->
            country to supportedLangCodes
                .map {
                    // Throws unless every supported language's array lists every Country constant.
                    val name = mapByLangs[it]!![country]!!
                    it to name
                }.toMap()
        }.toMap()

    private fun Context.getLocalizedResources(locale: Locale): Resources {
        // Copies the current configuration and swaps only the locale, leaving the context's own
        // configuration unchanged.
        val config = Configuration(resources.configuration).apply {
            setLocale(locale)
        }
        return createConfigurationContext(config).resources
    }

    /**
     * @param  locale
     * @return list of the countries sorted by their localized name
     */
    fun sortCountriesByLocale(locale: Locale): List<Country> =
        mapByLangs[locale.language]
            ?.toList()
            ?.sortedBy { it.second }
            ?.map { it.first }
            ?: sortCountriesByLocale(fallbackLocale)

    /**
     * @param  locale
     * @return Country name in the locale's localization
     */
    fun getNameByLocale(country: Country, locale: Locale): String =
        mapByLangs[locale.language]?.get(country) ?: getNameByLocale(country, fallbackLocale)

    /**
     * @param  partial -- if blank all countries will be return
     * @return filtered list of countries by partial ignoring case
     */
    fun countriesContainText(partial: String) =
        mapByLangs.flatMap {
            // Matches a name in any supported language, so a country can appear once per matching
            // language. Callers must deduplicate.
            it.value.filter {
                // Case is ignored, and a blank partial matches every country.
                it.value.contains(partial, true)
            }.keys
        }
}
