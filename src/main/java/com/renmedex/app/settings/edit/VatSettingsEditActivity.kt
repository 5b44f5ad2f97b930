package com.renmedex.app.settings.edit

import android.text.InputType

import com.renmedex.app.settings.R

class VatSettingsEditActivity : BaseSettingsEditActivity() {

    /**
     * Prefills from the cached local profile; the VAT field uses a plain text input, so no numeric
     * format is enforced here.
     */
    override fun loadViewProperties(): SettingsEditProperties = loginService
            .loadLocalProfile()
            .let { contact ->
                SettingsEditProperties(
                        title = getString(R.string.register_vat_title),
                        information = getString(R.string.register_vat_subtitle),
                        placeholder = getString(R.string.register_vat_hint),
                        icon = R.drawable.ic_additional_field,
                        inputType = InputType.TYPE_CLASS_TEXT,
                        value = contact.vat,
                        function = { vat -> viewModel.changeVat(vat) })
            }
}
