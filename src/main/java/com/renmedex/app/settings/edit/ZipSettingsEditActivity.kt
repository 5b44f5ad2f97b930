/*
 * Sets up the shared edit screen for the zip field with the location icon and plain-text input,
 * not a numeric one.
 */
package com.renmedex.app.settings.edit

import android.text.InputType

import com.renmedex.app.settings.R

class ZipSettingsEditActivity : BaseSettingsEditActivity() {

    override fun loadViewProperties(): SettingsEditProperties {
        // The stored profile supplies the current zip, which is shown as the initial value.
        val contact = loginService.loadLocalProfile()
        return SettingsEditProperties(
                title = getString(R.string.register_zip_title),
                subtitle = getString(R.string.register_zip_subtitle),
                hint = getString(R.string.register_zip_hint),
                drawable = R.drawable.ic_location,
                inputtype = InputType.TYPE_CLASS_TEXT,
                value = contact.zip,
                saveInput = { zip -> viewModel.changeZip(zip) })
    }
}
