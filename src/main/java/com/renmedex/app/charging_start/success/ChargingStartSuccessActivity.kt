/*
 * A confirmation screen whose one button closes it. No up arrow is enabled, so the user leaves
 * through that button or back.
 */
package com.renmedex.app.charging_start.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.charging_start.R

/** Tells the user that charging has started. */
class ChargingStartSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charging_start_success)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.charging_start_success_title)
        findViewById<MaterialButton>(R.id.btnChargingStartDone).setOnClickListener { finish() }
    }

    companion object {
        /**
         * The screen needs no extras.
         */
        fun newIntent(context: Context) = Intent(context, ChargingStartSuccessActivity::class.java)
    }
}
