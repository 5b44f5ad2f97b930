/*
 * Configures the shared settings edit screen for the profile's name field. The title, subtitle and
 * hint switch between company name wording and last name wording based on isCompany.
 */
package com.renmedex.app.settings.edit

import android.text.InputType
import com.renmedex.app.settings.R

class LastnameSettingsEditActivity : BaseSettingsEditActivity() {

    override fun loadViewProperties(): SettingsEditProperties {
        val profile = loginService.loadLocalProfile()
        return SettingsEditProperties(
            title = if (isCompany)
                getString(R.string.register_name_title)
            else getString(R.string.register_lastname_title),
            subtitle = if (isCompany)
                getString(R.string.register_name_subtitle)
            else getString(R.string.register_lastname_subtitle),
            hint = if (isCompany)
                getString(R.string.register_name_hint)
            else getString(R.string.register_lastname_hint),
            drawable = R.drawable.ic_last_name,
            inputtype = InputType.TYPE_CLASS_TEXT,
            value = profile.name,
            saveInput = { viewModel.changeLastname(it) }
        )
    }
}
