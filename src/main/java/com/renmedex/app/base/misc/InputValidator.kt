/*
 * A loose email check after trimming: exactly one @, text on both sides of it, a dot after the @,
 * and no whitespace.
 */
package com.renmedex.app.base.misc

object InputValidator {
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    fun validateEmailAddress(email: String) = EMAIL.matches(email.trim())
}
