/*
 * Bank types; SettingsViewModel maps any unmatched name to NONE.
 */
package com.renmedex.networking.model

enum class PaymentBankType {
    NONE,
    SEPA,
    POSTPAID
}
