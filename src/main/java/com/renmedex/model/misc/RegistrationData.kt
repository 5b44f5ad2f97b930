package com.renmedex.model.misc

/** Filled step by step during registration. */
data class RegistrationData(
    var email: String = "",
    var password: String? = null,
    var gender: Gender = Gender.DIVERSE,
    var firstname: String = "",
    var name: String = "",
    var street: String = "",
    var city: String = "",
    var zip: String = "",
    var country: Country? = null,
    var isCompany: Boolean = false,
    var vat: String? = null,
)
