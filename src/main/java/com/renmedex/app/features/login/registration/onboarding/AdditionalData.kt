package com.renmedex.app.features.login.registration.onboarding

/** The kinds of additional registration fields, named as the server names them. */
@Suppress("EnumEntryName")
enum class AdditionalDataType {
    /**
     * The entry names are compared with the server's type strings, so renaming one breaks that
     * match.
     */
    text,
    checkbox,
    entitySelect
}

/** What the user entered for one additional field; for entitySelect, key is the chosen entity's id. */
data class AdditionalData(
    val type: AdditionalDataType,
    val value: String?,
    val key: String? = null
)
