/*
 * Starts the login flow from LoginService as soon as it is created, logs any error the returned
 * stream reports, and then finishes itself at once without setting a layout.
 */
package com.renmedex.app.features.login.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.auth.LoginService
import timber.log.Timber
import javax.inject.Inject

class LoginAuth0Activity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LoginAuth0Activity::class.java)
        }
    }

    @Inject
    lateinit var loginService: LoginService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("showLoginUi")
        // The success callback is empty, so an error is the only outcome this activity acts on.
        loginService.showLoginUi(this)
            .subscribe(
                {
                },
                {
                    Timber.e(it)
                }
            )
        finish()
    }
}
