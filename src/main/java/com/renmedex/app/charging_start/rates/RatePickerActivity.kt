package com.renmedex.app.charging_start.rates

import android.content.Context
import android.content.Intent
import com.renmedex.app.base.BaseActivity

/** Lets a user without an account pay one charge directly. */
class RatePickerActivity : BaseActivity() {

    companion object {
        private const val ARG_STATIONID = "ARG_STATIONID"
        private const val ARG_CONNECTORID = "ARG_CONNECTORID"
        private const val ARG_EVSEID = "ARG_EVSEID"

        fun newIntent(context: Context, stationId: String, connectorId: String, evseId: String): Intent =
            Intent(context, RatePickerActivity::class.java)
                .putExtra(ARG_STATIONID, stationId)
                .putExtra(ARG_CONNECTORID, connectorId)
                .putExtra(ARG_EVSEID, evseId)
    }
}
