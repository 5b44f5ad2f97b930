/*
 * Holds a user's profile fields in memory; only vat is optional, defaulting to null when omitted.
 */
package com.renmedex.model.misc

data class LocalProfile (
    val email: String,
    val gender: Gender,
    val firstname: String,
    val name: String,
    val street: String,
    val city: String,
    val zip: String,
    val countryCode: String,
    val isCompany: Boolean,
    val termsAndConditionsAccepted: Boolean,
    val vat: String? = null
)
