/*
 * Edits the profile's city, prefilled from the locally stored profile and saved through
 * viewModel.changeCity, using the base class's non-blank validation.
 */
package com.renmedex.app.settings.edit

import android.text.InputType
import com.renmedex.app.settings.R

class CitySettingsEditActivity : BaseSettingsEditActivity() {

    override fun loadViewProperties() = loginService.loadLocalProfile().run {
        SettingsEditProperties(
            getString(R.string.register_city_title),
            getString(R.string.register_city_subtitle),
            getString(R.string.register_city_hint),
            R.drawable.ic_location,
            InputType.TYPE_CLASS_TEXT,
            city,
            viewModel::changeCity
        )
    }

}
