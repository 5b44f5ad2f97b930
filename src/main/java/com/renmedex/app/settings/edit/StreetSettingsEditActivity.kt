/*
 * Sets up the shared edit screen for the street field, using plain-text input prefilled with the
 * street from the locally stored profile.
 */
package com.renmedex.app.settings.edit

import android.text.InputType

import com.renmedex.app.settings.R

class StreetSettingsEditActivity : BaseSettingsEditActivity() {

    /**
     * saveInput only builds the Observable from changeStreet and subscribes to nothing here, so
     * the request is sent only when the caller subscribes.
     */
    override fun loadViewProperties(): SettingsEditProperties = loginService
            .loadLocalProfile()
            .let { contact ->
                SettingsEditProperties(
                        title = getString(R.string.register_street_title),
                        subtitle = getString(R.string.register_street_subtitle),
                        hint = getString(R.string.register_street_hint),
                        drawable = R.drawable.ic_location,
                        inputtype = InputType.TYPE_CLASS_TEXT,
                        value = contact.street,
                        saveInput = { street -> viewModel.changeStreet(street) })
            }
}
