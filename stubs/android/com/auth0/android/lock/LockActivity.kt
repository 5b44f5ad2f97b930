// Plain stand-in for the Auth0 Lock sign-in UI (com.auth0.android.lock), which no registry serves.
package com.auth0.android.lock

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials

/** E-mail and password form (views tagged email, password, login); the log-in goes to the Auth0 domain's /oauth/token. */
class LockActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lock = Lock.current ?: return finish()
        val email = EditText(this).apply {
            tag = "email"
            hint = "E-mail"
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val password = EditText(this).apply {
            tag = "password"
            hint = "Password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val message = TextView(this)
        val login = Button(this).apply {
            tag = "login"
            text = "Log in"
            setOnClickListener {
                val request = AuthenticationAPIClient(lock.auth0).login(
                    email.text.toString(), password.text.toString(), CONNECTION
                )
                lock.scope?.let { request.setScope(it) }
                lock.audience?.let { request.setAudience(it) }
                request.start(object : Callback<Credentials, AuthenticationException> {
                    override fun onSuccess(result: Credentials) {
                        finish()
                        lock.callback.onAuthentication(result)
                    }

                    override fun onFailure(error: AuthenticationException) {
                        message.text = error.getDescription()
                        lock.callback.onError(error)
                    }
                })
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(password)
            addView(login)
            addView(message)
        })
    }

    override fun onBackPressed() {
        if (Lock.current?.closable != false) super.onBackPressed()
    }

    companion object {
        const val CONNECTION = "Username-Password-Authentication"
    }
}
