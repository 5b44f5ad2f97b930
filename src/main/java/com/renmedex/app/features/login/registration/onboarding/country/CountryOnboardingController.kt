package com.renmedex.app.features.login.registration.onboarding.country

import com.renmedex.app.settings.edit.CountrySettingsEditController

/** The onboarding shows the same grouped country list as the settings. */
typealias CountryOnboardingController = CountrySettingsEditController
