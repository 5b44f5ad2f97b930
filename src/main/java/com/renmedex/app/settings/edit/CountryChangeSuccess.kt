package com.renmedex.app.settings.edit

import io.reactivex.functions.Consumer

/** The country is saved: back to the settings, which load the profile again. */
internal class CountryChangeSuccess(private val activity: CountrySettingsEditActivity) : Consumer<Unit> {
    override fun accept(result: Unit) {
        // Finishing returns to the previous screen. The Unit result carries no data.
        activity.finish()
    }
}
