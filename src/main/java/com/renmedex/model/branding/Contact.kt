package com.renmedex.model.branding

/** The support e-mail that the bank contact dialog drafts. */
data class Contact(
    val emailRecipient: String,
    val emailSubject: String,
    val emailBody: String,
)
