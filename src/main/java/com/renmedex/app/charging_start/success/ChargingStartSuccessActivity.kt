package com.renmedex.app.charging_start.success

import android.content.Context
import android.content.Intent
import com.renmedex.app.base.BaseActivity

/** Tells the user that charging has started. */
class ChargingStartSuccessActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ChargingStartSuccessActivity::class.java)
    }
}
