/*
 * Builds the rows of the settings screen for an Epoxy list in three sections: personal data,
 * payment, and a closing section of links and account actions. Each public property setter stores
 * its value and then calls requestModelBuild, so any change leads Epoxy to run buildModels again
 * and rebuild every row from the current state. The personal data rows are added only when the
 * view reports real user settings and a profile is set. Clicks never change state here; each one
 * is forwarded to a SettingsView callback, which handles editing, dialogs and opening URLs.
 */
package com.renmedex.app.settings

import android.content.Context
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.renmedex.app.base.epoxy.ListSeparatorModel_
import com.renmedex.app.base.epoxy.SectionHeaderModel_
import com.renmedex.app.base.epoxy.SummaryTextListModel_
import com.renmedex.app.base.epoxy.TextListModel_
import com.renmedex.app.base.extensions.toFlagEmoji
import com.renmedex.model.misc.Gender
import com.renmedex.model.misc.LocalProfile
import com.renmedex.networking.model.PaymentBankType
import java.util.Locale

class SettingsController(private val context: Context, private val view: SettingsView) : EpoxyController() {
    /**
     * Null means the card status is not known yet. Only the credit card row ignores hasPayment,
     * and the bank rows are shown only once this is non-null.
     */
    var hasCreditCardPayment: Boolean? = null
        set(value) {
            field = value; requestModelBuild()
        }
    /**
     * While null, the personal data section is left out entirely, even for real users.
     */
    var profile: LocalProfile? = null
        set(value) {
            field = value; requestModelBuild()
        }

    var hasPayment: Boolean = false
        set(value) {
            field = value; requestModelBuild()
        }
    /**
     * Only SEPA and POSTPAID produce a row. NONE, or any other value, adds nothing to the payment
     * section.
     */
    var paymentBankType: PaymentBankType = PaymentBankType.NONE
        set(value) {
            field = value; requestModelBuild()
        }
    /**
     * A blank URL hides the imprint and terms rows. The privacy row uses gdprUrl but is listed
     * even when it is blank, just with no click handler.
     */
    var imprintUrl = ""
        set(value) {
            field = value; requestModelBuild()
        }
    var gdprUrl = ""
        set(value) {
            field = value; requestModelBuild()
        }
    var tocUrl = ""
        set(value) {
            field = value; requestModelBuild()
        }

    /**
     * Sections are added in the order personal data, payment, more, and this order is the order on
     * screen. Model ids must be unique within one build, so the fixed numeric ids used here (1000,
     * 1999, 2000, 2222, 2999) must not be reused by other rows.
     */
    override fun buildModels() {
        if (view.showRealUserSettings()) {
            // Copies the mutable property into a local value so it can be smart cast to non-null
            // and stays the same for the whole build.
            val profile = profile
            if (profile != null) {
                SectionHeaderModel_()
                    .apply {
                        val headerString = context.getString(R.string.settings_personal_data_header)

                        // Deriving the id from the localized header text keeps it stable across
                        // rebuilds, as long as the language stays the same.
                        id(headerString.hashCode())
                        header(headerString)
                    }.addTo(this)

                ListSeparatorModel_().apply {
                    id(1000L)
                }.addTo(this)

                SummaryTextListModel_()
                    .apply {
                        val titleString = context.getString(R.string.register_email_title)
                        // The id includes the email, so a changed email gives a different id and
                        // Epoxy treats the row as a new one.
                        id(titleString, profile.email)
                        title(titleString)
                        caption(profile.email)
                        iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mail))
                        // The email row has no click handler and so cannot be edited from here.
                        onClick(null)
                    }
                    .addTo(this)

                // Company profiles skip both the gender row and the first-name row.
                if (!profile.isCompany) {

                    SummaryTextListModel_()
                        .apply {
                            val titleString = context.getString(com.renmedex.app.features.login.R.string.register_gender_title)
                            val genderString = context.getString(
                                when (profile.gender) {
                                    Gender.MALE -> com.renmedex.app.features.login.R.string.register_gender_male
                                    Gender.FEMALE -> com.renmedex.app.features.login.R.string.register_gender_female
                                    else -> com.renmedex.app.features.login.R.string.register_gender_diverse
                                }
                            )
                            // Takes the enum constant's name, so the id changes when the gender
                            // changes. For example, MALE and FEMALE produce different ids.
                            id(titleString, profile.gender.name)
                            title(titleString)
                            caption(genderString)
                            iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_anrede))
                            onClick(genderClick(profile, this@SettingsController))
                        }
                        .addTo(this)


                    SummaryTextListModel_()
                        .apply {
                            val titleString = context.getString(R.string.register_firstname_title)
                            id(titleString, profile.firstname)
                            title(titleString)
                            caption(profile.firstname)
                            iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_first_name))
                            onClick(firstNameClick(profile, this@SettingsController))
                        }
                        .addTo(this)
                }


                SummaryTextListModel_()
                    .apply {
                        // The same profile.name field is shown for both kinds of profile; only the
                        // title differs, company name versus last name.
                        val titleString = if (profile.isCompany) {
                            context.getString(R.string.register_name_title)
                        } else {
                            context.getString(R.string.register_lastname_title)
                        }
                        id(titleString, profile.name)
                        title(titleString)
                        caption(profile.name)
                        iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_last_name))
                        onClick(lastNameClick(profile, this@SettingsController))
                    }
                    .addTo(this)

                if (profile.isCompany) {
                    SummaryTextListModel_()
                        .apply {
                            val titleString = context.getString(R.string.register_vat_title)
                            id(titleString, profile.vat)
                            title(titleString)
                            // A null VAT is shown as an empty caption, while the id still uses the
                            // raw value.
                            caption(profile.vat ?: "")
                            iconDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_additional_field
                                )
                            )
                            onClick(vatClick(profile, this@SettingsController))
                        }
                        .addTo(this)
                }

                SummaryTextListModel_()
                    .apply {
                        val titleString = context.getString(R.string.register_street_title)
                        id(titleString, profile.street)
                        title(titleString)
                        caption(profile.street)
                        iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location))
                        onClick(streetClick(profile, this@SettingsController))
                    }
                    .addTo(this)

                SummaryTextListModel_()
                    .apply {
                        val titleString = context.getString(R.string.register_zip_title)
                        id(titleString, profile.zip)
                        title(titleString)
                        caption(profile.zip)
                        iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location))
                        onClick(zipClick(profile, this@SettingsController))
                    }
                    .addTo(this)

                SummaryTextListModel_()
                    .apply {
                        val titleString = context.getString(R.string.register_city_title)
                        id(titleString, profile.city)
                        title(titleString)
                        caption(profile.city)
                        iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location))
                        onClick(cityClick(profile, this@SettingsController))
                    }
                    .addTo(this)

                // A blank country code leaves out the country row, so the city row is then the
                // last one before the closing separator.
                if (profile.countryCode.isNotBlank()) {
                    SummaryTextListModel_()
                        .apply {
                            val titleString = context.getString(R.string.register_country_title)
                            // Falls back to the raw code when no locale knows the country
                            val countryName =
                                Locale.getAvailableLocales()
                                    .firstOrNull { it.country == profile.countryCode }
                                    ?.displayCountry ?: profile.countryCode
                            // The extension builds a flag emoji from the country code, which is
                            // placed before the country name in the caption.
                            val countryIcon = profile.countryCode.toFlagEmoji()
                            id(titleString, "{AT}")
                            title(titleString)
                            caption("$countryIcon $countryName")
                            iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location))
                            // Turned off because this is the last row and the closing separator
                            // follows directly after it.
                            showBottomSeparator(false)
                            onClick(countryClick(profile, this@SettingsController))
                        }
                        .addTo(this)
                }

                // Closes the personal data section. The id 1999 pairs with 1000 above.
                ListSeparatorModel_().apply {
                    id(1999L)
                }.addTo(this)
            }
        }
        // The payment and more sections are built whether or not showRealUserSettings is true.
        buildPaymentArea()
        buildMoreArea()
    }

    /**
     * Adds an optional header followed by at most one payment row, picked by the when block below.
     * For example, with hasPayment true, hasCreditCardPayment false and SEPA, you get the header
     * and the SEPA row. With hasPayment true and hasCreditCardPayment still null, nothing is
     * added.
     */
    private fun buildPaymentArea() {

        // The payment header appears only when there is something under it. That means a credit
        // card, or, once the card status has loaded, a bank type other than NONE, and in both cases
        // only while hasPayment is true.
        if (hasPayment && (hasCreditCardPayment == true ||
                    (hasCreditCardPayment == false && paymentBankType != PaymentBankType.NONE))) {
            // The header id is derived from the localized title, like the other section headers.
            SectionHeaderModel_()
                .apply {
                    val headerString = context.getString(R.string.settings_payment_title)

                    id(headerString.hashCode())
                    header(headerString)
                }.addTo(this)

            ListSeparatorModel_().apply {
                // A string id is used here, so it cannot clash with the numeric ids of the other
                // separators.
                id("separator-payment")
            }.addTo(this)
        }


        when {
            // The credit card row takes precedence. When it matches, the bank type is not looked
            // at at all, so a card with SEPA shows only the card row.
            hasCreditCardPayment == true -> {

                SummaryTextListModel_()
                    .apply {
                        val titleString =
                            context.getString(R.string.settings_payment_option_credit_card_title)
                        // A fixed id is enough because at most one payment row exists per build.
                        id("creditcard-payment")
                        title(titleString)
                        caption("")
                        iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_card))
                        onClick(
                            {
                                view.showCreditCardDetails()
                            }
                        )
                    }
                    .addTo(this)
            }
            // Reached only when the status is not true. Because of the non-null check, the status
            // must be false here, meaning it has loaded and there is no card.
            hasPayment && hasCreditCardPayment != null -> {
                when (paymentBankType) {
                    PaymentBankType.SEPA -> {
                        SummaryTextListModel_()
                            .apply {
                                val titleString =
                                    context.getString(R.string.settings_payment_option_sepa_title)
                                id("sepa-payment")
                                title(titleString)
                                caption("")
                                iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_card))
                                onClick(
                                    {
                                        // Both the SEPA and postpaid rows open the same bank
                                        // contact dialog, rather than a details screen.
                                        view.showBankContactDialog()
                                    }
                                )
                            }
                            .addTo(this)
                    }
                    PaymentBankType.POSTPAID -> {
                        SummaryTextListModel_()
                            .apply {
                                val titleString =
                                    context.getString(R.string.settings_payment_option_postpaid_title)
                                id("postpaid-payment")
                                title(titleString)
                                caption("")
                                iconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_card))
                                onClick(
                                    {
                                        view.showBankContactDialog()
                                    }
                                )
                            }
                            .addTo(this)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Adds a header and separator, then privacy, terms, imprint, third-party services, account
     * deletion for real users only, and a closing separator.
     */
    private fun buildMoreArea() {
        SectionHeaderModel_()
            .apply {
                val headerString = context.getString(R.string.settings_more_header)

                id(headerString.hashCode())
                header(headerString)
            }.addTo(this)

        ListSeparatorModel_().apply {
            id(2000L)
        }.addTo(this)

        // The privacy entry is always listed, the others only when a URL is set
        buildMoreItem(context.getString(R.string.settings_privacy_title), gdprUrl)
        // Each title is paired with its URL, and blank URLs are filtered out. Terms comes before
        // imprint, so with only imprintUrl set, the list shows privacy followed by imprint.
        listOf(
            context.getString(R.string.agreement_agb_title) to tocUrl,
            context.getString(R.string.settings_imprint_title) to imprintUrl
        )
            .filter { it.second.isNotBlank() }
            .forEach { pair ->
                buildMoreItem(
                    pair.first,
                    pair.second
                )
            }

        TextListModel_()
            .apply {
                // A fixed numeric id, because the row's text comes from a resource and there is
                // only one such row.
                id(2222L)
                text(
                    context.getString(R.string.third_party_services_title)
                )

                onClick(
                    {
                        view.onDisable3rdPartyServices()
                    }
                )
            }
            .addTo(this)

        // Uses the same check as the personal data section, so only real users get the delete
        // option.
        if (view.showRealUserSettings()) {
            ListSeparatorModel_()
                .apply {

                    // The two-part id keeps this divider distinct from the dividers that
                    // buildMoreItem keys by title and URL.
                    id("divider", "to-delete-account")
                    startMargin(16f)
                }.addTo(this)
            TextListModel_()
                .apply {
                    id("delete-account")
                    text(
                        context.getString(R.string.settings_delete_account)
                    )

                    onClick { view.onDeleteAccount() }
                    // Takes a color resource id, not a resolved color value.
                    textColor(R.color.colorInverseAction)
                }
                .addTo(this)
        }

        // Closes the more section. The id 2999 pairs with 2000 above.
        ListSeparatorModel_().apply {
            id(2999L)
        }.addTo(this)
    }

    /**
     * Adds a text row and, unless lastItem is set, an indented divider below it. Both are keyed by
     * title concatenated with url. For example, "Privacy" with a blank URL gives the row id
     * "Privacy", and the divider gets the id ("divider", "Privacy"). Two calls with the same title
     * and URL would produce duplicate ids.
     */
    private fun buildMoreItem(title: String, url: String, lastItem: Boolean = false) {
        TextListModel_()
            .apply {
                id(title + url)
                text(title)
                // A blank URL leaves the row without a click handler, so tapping it does nothing.
                if (url.isNotBlank()) {
                    onClick { view.onOpenUrl(title, url) }
                }
            }
            .addTo(this)

        if (!lastItem) {
            ListSeparatorModel_()
                .apply {
                    id("divider", (title + url))
                    startMargin(16f)
                }.addTo(this)
        }
    }

    /** The rows of the personal data open the edit screen of their field. */
    private fun genderClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditGender() }

    /**
     * Each of these helpers returns a lambda that calls a SettingsView edit callback through the
     * controller it is given. At every call site in buildModels, that controller is this instance.
     */
    private fun firstNameClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditFirstname() }

    private fun lastNameClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditLastname() }

    private fun vatClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditVat() }

    private fun streetClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditStreet() }

    private fun zipClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditZip() }

    private fun cityClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditCity() }

    /**
     * The country row opens the country editor. The row's caption is rebuilt from countryCode
     * whenever the profile is set again.
     */
    private fun countryClick(profile: LocalProfile, controller: SettingsController): () -> Unit =
        { controller.view.onEditCountry() }
}
