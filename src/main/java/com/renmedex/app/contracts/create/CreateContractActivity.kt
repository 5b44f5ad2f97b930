package com.renmedex.app.contracts.create

import android.content.Context
import android.content.Intent
import com.renmedex.app.base.BaseActivity

/** Creates a charging contract, which brings a payment card; RESULT_OK when one was created. */
class CreateContractActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, CreateContractActivity::class.java)
    }
}
