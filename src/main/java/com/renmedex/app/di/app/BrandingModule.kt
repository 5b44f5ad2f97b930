/*
 * Reads the brand's JSON settings once into a singleton BrandingConfig, and also hands out that
 * config's FeatureConfig on its own.
 */
package com.renmedex.app.di.app

import android.content.Context
import com.renmedex.app.R
import com.renmedex.model.PointLatLng
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.branding.Contact
import com.renmedex.model.branding.FeatureConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.json.JSONObject

/** The brand's settings, read from res/raw/branding.json. */
@Module
class BrandingModule {

    @Provides
    @Singleton
    fun brandingConfig(context: Context): BrandingConfig {
        // The whole raw file is read as text and the reader is closed by use before parsing. A
        // missing or malformed file throws from this provider, which fails whatever injection
        // first needs the config.
        val json = context.resources.openRawResource(R.raw.branding).bufferedReader()
            .use { JSONObject(it.readText()) }
        val features = json.getJSONObject("featureConfig")
        val contact = json.getJSONObject("contact")
        val position = json.getJSONObject("defaultPosition")
        // Every key read with getString, getBoolean, getInt, getDouble or getJSONObject is
        // required, and a missing key or wrong type throws JSONException. Only
        // alternativeRegistrationUrl may be absent or JSON null, which gives null. onboardingUser
        // and onboardingCompany become maps in file order, so {"a":true,"b":false} gives a to
        // true, then b to false.
        return BrandingConfig(
            greetingName = json.getString("greetingName"),
            evesIdExample = json.getString("evesIdExample"),
            loginEnabled = json.getBoolean("loginEnabled"),
            serverApiUrl = json.getString("serverApiUrl"),
            subscriptionApiUrl = json.getString("subscriptionApiUrl"),
            onboardingUser = json.getJSONObject("onboardingUser").toFlags(),
            onboardingCompany = json.getJSONObject("onboardingCompany").toFlags(),
            defaultPosition = PointLatLng(position.getDouble("lat"), position.getDouble("lng")),
            defaultZoomLevel = json.getInt("defaultZoomLevel"),
            loginToken = json.getString("loginToken"),
            featureConfig = FeatureConfig(
                hasAnonymousLogin = features.getBoolean("hasAnonymousLogin"),
                hasRegister = features.getBoolean("hasRegister"),
                hasRegistrationViaAlternativeUrl = features.getBoolean("hasRegistrationViaAlternativeUrl"),
                userRegistration = features.getBoolean("userRegistration"),
                companyRegistration = features.getBoolean("companyRegistration"),
                directPayment = features.getBoolean("directPayment"),
                hasCreateContracts = features.getBoolean("hasCreateContracts"),
            ),
            alternativeRegistrationUrl =
                if (json.isNull("alternativeRegistrationUrl")) null else json.getString("alternativeRegistrationUrl"),
            contact = Contact(
                contact.getString("emailRecipient"),
                contact.getString("emailSubject"),
                contact.getString("emailBody")
            ),
        )
    }

    /**
     * This provider is unscoped, but it always returns the field of the singleton config, so every
     * injection gets the same object.
     */
    @Provides
    fun featureConfig(brandingConfig: BrandingConfig): FeatureConfig = brandingConfig.featureConfig

    /** Keys in file order. */
    private fun JSONObject.toFlags() =
        LinkedHashMap<String, Boolean>().also { map -> keys().forEach { map[it] = getBoolean(it) } }
}
