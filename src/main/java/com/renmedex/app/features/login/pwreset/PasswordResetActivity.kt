/*
 * Shows a toolbar with an up arrow, an e-mail field and a button. On a tap, the trimmed address is
 * checked with InputValidator and then sent through Auth0's AuthenticationAPIClient.resetPassword
 * for the CONNECTION database connection. On success, a confirmation naming the address is written
 * into the result text. On failure, the button is re-enabled and a generic network error is shown.
 * auth0 is injected and is read only when the button is tapped.
 */
package com.renmedex.app.features.login.pwreset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.misc.InputValidator
import com.renmedex.app.features.login.R
import com.renmedex.app.ui.extensions.showErrorDialog
import javax.inject.Inject

/** Asks the sign-in service to e-mail a link that sets a new password. */
class PasswordResetActivity : BaseActivity() {

    @Inject
    lateinit var auth0: Auth0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.password_reset_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val button = findViewById<MaterialButton>(R.id.btnPasswordReset)
        button.setOnClickListener {
            val email = findViewById<TextInputEditText>(R.id.email).text.toString().trim()
            if (!InputValidator.validateEmailAddress(email)) {
                showErrorDialog(message = getString(R.string.password_reset_invalid_email))
                return@setOnClickListener
            }
            // The button is disabled before the request so a second tap cannot send a second mail
            // while this one runs; only onFailure turns it back on.
            button.isEnabled = false
            AuthenticationAPIClient(auth0).resetPassword(email, CONNECTION)
                .start(object : Callback<Void?, AuthenticationException> {
                    // The button stays disabled after success, so this screen instance sends the
                    // link at most once.
                    override fun onSuccess(result: Void?) {
                        findViewById<TextView>(R.id.tvPasswordResetResult).text =
                            getString(R.string.password_reset_sent, email)
                    }

                    override fun onFailure(error: AuthenticationException) {
                        button.isEnabled = true
                        showErrorDialog(title = getString(R.string.network_error_generic))
                    }
                })
        }
    }

    companion object {
        /**
         * This is the Auth0 database connection the reset is requested for, passed as
         * resetPassword's connection argument.
         */
        private const val CONNECTION = "Username-Password-Authentication"

        /**
         * Builds the intent that starts this screen; it carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, PasswordResetActivity::class.java)
    }
}
