package com.renmedex.app.settings.edit

import android.text.InputType

import com.renmedex.app.settings.R

class StreetSettingsEditActivity : BaseSettingsEditActivity() {

    /**
     * Reads the cached local profile once, so the field is prefilled with the stored street rather
     * than a fresh server value.
     */
    override fun loadViewProperties(): SettingsEditProperties = loginService
            .loadLocalProfile()
            .let { contact ->
                SettingsEditProperties(
                        title = getString(R.string.register_street_title),
                        information = getString(R.string.register_street_subtitle),
                        placeholder = getString(R.string.register_street_hint),
                        icon = R.drawable.ic_location,
                        inputType = InputType.TYPE_CLASS_TEXT,
                        value = contact.street,
                        function = { street -> viewModel.changeStreet(street) })
            }
}
