package com.renmedex.model.misc

/** code is the ISO 3166 alpha-2 code, name the name shown. */
data class Country(val code: String, val name: String)

/**
 * In the repository, name is the group's initial: one uppercased character.
 */
data class CountryGroup(val name: String, val countries: List<Country>)
