package com.renmedex.networking.model

/** A payment card that can start charging at a connector, with the tariff it charges there. */
data class TarifOption(val card: PaymentCard, val description: String)

/**
 * Both fields are non-null. Equality compares tag and label.
 */
data class PaymentCard(val tag: String, val label: String)
