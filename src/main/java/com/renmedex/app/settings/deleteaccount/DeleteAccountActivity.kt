/*
 * Sets up a toolbar with an up arrow and places DeleteAccountFragment into the shared fragment
 * host layout.
 */
package com.renmedex.app.settings.deleteaccount

import android.os.Bundle
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.settings.R

/** Hosts DeleteAccountFragment, which sets RESULT_OK once the account is gone. */
class DeleteAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.settings_delete_account)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard the restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, DeleteAccountFragment())
                .commit()
        }
    }
}
