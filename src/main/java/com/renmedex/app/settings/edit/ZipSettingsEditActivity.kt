package com.renmedex.app.settings.edit

import android.text.InputType

import com.renmedex.app.settings.R

class ZipSettingsEditActivity : BaseSettingsEditActivity() {

    /**
     * Uses TYPE_CLASS_TEXT rather than a number type, so postcodes containing letters can be
     * typed.
     */
    override fun loadViewProperties(): SettingsEditProperties {
        val contact = loginService.loadLocalProfile()
        return SettingsEditProperties(
                title = getString(R.string.register_zip_title),
                information = getString(R.string.register_zip_subtitle),
                placeholder = getString(R.string.register_zip_hint),
                icon = R.drawable.ic_location,
                inputType = InputType.TYPE_CLASS_TEXT,
                value = contact.zip,
                function = { zip -> viewModel.changeZip(zip) })
    }
}
