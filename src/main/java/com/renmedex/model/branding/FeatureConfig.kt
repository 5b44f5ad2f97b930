package com.renmedex.model.branding

/** Which features a brand offers. */
data class FeatureConfig(
    val hasAnonymousLogin: Boolean,
    val hasRegister: Boolean,
    val hasRegistrationViaAlternativeUrl: Boolean,
    val userRegistration: Boolean,
    val companyRegistration: Boolean,
    val directPayment: Boolean,
    val hasCreateContracts: Boolean,
)
