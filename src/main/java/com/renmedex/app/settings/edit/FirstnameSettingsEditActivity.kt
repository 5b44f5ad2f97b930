/*
 * Configures the shared settings edit screen for the first name, prefilled with the stored
 * profile's first name and saved through the view model.
 */
package com.renmedex.app.settings.edit

import android.text.InputType
import com.renmedex.app.settings.R

class FirstnameSettingsEditActivity : BaseSettingsEditActivity() {

    override fun loadViewProperties(): SettingsEditProperties {
        // Gives the current first name as the starting value, so the user edits it instead of
        // retyping it.
        val profile = loginService.loadLocalProfile()
        return SettingsEditProperties(
            title = getString(R.string.register_firstname_title),
            subtitle = getString(R.string.register_firstname_subtitle),
            hint = getString(R.string.register_firstname_hint),
            drawable = R.drawable.ic_first_name,
            inputtype = InputType.TYPE_CLASS_TEXT,
            value = profile.firstname,
            saveInput = { viewModel.changeFirstname(it) }
        )
    }
}
