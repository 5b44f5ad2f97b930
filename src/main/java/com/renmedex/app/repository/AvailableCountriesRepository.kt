/*
 * Builds a list of country codes from the GraphQL enum, names each one in the device locale and
 * groups the list alphabetically by first letter.
 */
package com.renmedex.app.repository

import com.renmedex.model.misc.Country
import com.renmedex.model.misc.CountryGroup
import com.renmedex.networking.queries.graphql.type.CountryAlpha
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/** The countries the backend knows, named in the device language and grouped by initial. */
@Singleton
class AvailableCountriesRepository @Inject constructor() {

    /**
     * fromCallable reruns the block for each subscription, so the names follow the locale in force
     * when the subscription happens.
     */
    val countries: Observable<List<CountryGroup>> = Observable.fromCallable {
        // $UNKNOWN is dropped because it is not a country. Sorting before groupBy keeps the groups
        // alphabetical, because groupBy preserves first-seen order; for example, AT becomes
        // Austria in English and is filed under A.
        CountryAlpha.values()
            .filter { it != CountryAlpha.`$UNKNOWN` }
            .map { Country(it.rawValue(), Locale("", it.rawValue()).displayCountry) }
            .sortedBy { it.name }
            .groupBy { it.name.take(1).uppercase() }
            .map { (initial, countries) -> CountryGroup(initial, countries) }
    }
}
