/*
 * Sets up the shared edit screen for the VAT field, prefilled from the locally stored profile and
 * accepting plain text.
 */
package com.renmedex.app.settings.edit

import android.text.InputType

import com.renmedex.app.settings.R

class VatSettingsEditActivity : BaseSettingsEditActivity() {

    /**
     * The profile is read each time properties are built; saveInput passes the typed value to
     * changeVat without subscribing.
     */
    override fun loadViewProperties(): SettingsEditProperties = loginService
            .loadLocalProfile()
            .let { contact ->
                SettingsEditProperties(
                        title = getString(R.string.register_vat_title),
                        subtitle = getString(R.string.register_vat_subtitle),
                        hint = getString(R.string.register_vat_hint),
                        drawable = R.drawable.ic_additional_field,
                        inputtype = InputType.TYPE_CLASS_TEXT,
                        value = contact.vat,
                        saveInput = { vat -> viewModel.changeVat(vat) })
            }
}
