/*
 * Sets a toolbar titled from resources with an up arrow, then places ThirdPartyInfoFragment into
 * the shared host layout.
 */
package com.renmedex.app.settings.thirdpartyservices

import android.os.Bundle
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.settings.R

/** Hosts ThirdPartyInfoFragment. */
class ThirdPartyServicesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.third_party_services_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Skipped on recreation, when the fragment manager has already restored the fragment;
        // adding it again would replace the restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ThirdPartyInfoFragment())
                .commit()
        }
    }
}
