/*
 * Shows a credit card screen whose only action opens an email draft, prefilled from the brand's
 * contact settings.
 */
package com.renmedex.app.settings.edit.creditcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import at.allaboutapps.a3utilities.A3Intent
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.settings.R
import com.renmedex.model.branding.BrandingConfig
import javax.inject.Inject

/** The credit card is held by the payment provider: this screen says so and drafts a mail to support. */
class CreditCardEditActivity : BaseActivity() {

    /**
     * This field is read only inside the button click listener, so it must be injected before the
     * first click.
     */
    @Inject
    lateinit var brandingConfig: BrandingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_edit)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.settings_payment_option_credit_card_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Recipient, subject and body come from brandingConfig.contact, so each brand drafts the
        // mail to its own support address.
        findViewById<MaterialButton>(R.id.btnContactSupport).setOnClickListener {
            with(brandingConfig.contact) {
                A3Intent.openEmailActivity(this@CreditCardEditActivity, emailRecipient, emailSubject, emailBody, "")
            }
        }
    }

    companion object {
        /**
         * Carries no extras, because the screen takes all its content from resources and
         * brandingConfig.
         */
        fun newIntent(context: Context) = Intent(context, CreditCardEditActivity::class.java)
    }
}
