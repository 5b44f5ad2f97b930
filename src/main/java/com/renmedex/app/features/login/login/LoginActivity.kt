/*
 * Shows the login layout with a titled toolbar and an up arrow; the fragments in that layout
 * inject through BaseActivity.
 */
package com.renmedex.app.features.login.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.features.login.R

/** Hosts the login navigation graph: LoginFragment, and registration as a destination. */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.login_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        /**
         * Takes no extras.
         */
        fun newIntent(context: Context) = Intent(context, LoginActivity::class.java)
    }
}
