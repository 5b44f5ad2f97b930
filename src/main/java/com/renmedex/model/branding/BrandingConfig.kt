/*
 * Groups brand-specific settings: display text, login switch and token, API endpoints, onboarding
 * flags, initial map position and zoom, and feature and contact settings.
 */
package com.renmedex.model.branding

import com.renmedex.model.PointLatLng

import java.util.LinkedHashMap

/**
 * The onboarding maps are LinkedHashMap, so their flags keep insertion order.
 */
data class BrandingConfig(
    val greetingName: String,
    val evesIdExample: String,
    val loginEnabled: Boolean,
    val serverApiUrl: String,
    val subscriptionApiUrl: String,
    val onboardingUser: LinkedHashMap<String, Boolean>,
    val onboardingCompany: LinkedHashMap<String, Boolean>,
    val defaultPosition: PointLatLng,
    val defaultZoomLevel: Int,
    val loginToken: String,
    val featureConfig: FeatureConfig,
    val alternativeRegistrationUrl: String?,
    val contact: Contact,
)
