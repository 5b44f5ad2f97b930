/*
 * Configures the shared settings edit screen for changing the email address, prefilled with the
 * locally stored profile email and accepting input only when it passes email validation.
 */
package com.renmedex.app.settings.edit

import android.text.InputType
import com.renmedex.app.base.misc.InputValidator
import com.renmedex.app.settings.R

class EmailSettingsEditActivity : BaseSettingsEditActivity() {

    override fun loadViewProperties(): SettingsEditProperties {
        // Reads the stored profile so the field opens with the current email address.
        val profile = loginService.loadLocalProfile()
        return SettingsEditProperties(
            title = getString(R.string.register_email_title),
            subtitle = getString(R.string.register_email_subtitle),
            hint = getString(R.string.register_email_hint),
            drawable = com.renmedex.app.features.login.R.drawable.ic_mail,
            inputtype = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            value = profile.email,
            saveInput = { viewModel.changeEmailAddress(it) }
        )
    }

    override fun validateInput(text: CharSequence): Boolean {
        // Text that fails this check is rejected.
        return InputValidator.validateEmailAddress(text.toString())
    }
}
