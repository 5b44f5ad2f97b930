/*
 * One button sends the create-contract request, and while it runs a progress bar replaces the
 * button, so a second tap is not possible. On success the screen finishes with RESULT_OK for its
 * caller. On failure it logs the error, shows the button again and opens a dialog. The request is
 * held in a CompositeDisposable that onDestroy clears.
 */
package com.renmedex.app.contracts.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.charging_start.R
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.networking.services.CreateContractApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

/** Creates a charging contract, which brings a payment card; RESULT_OK when one was created. */
class CreateContractActivity : BaseActivity() {

    @Inject
    lateinit var createContractApi: CreateContractApi

    @Inject
    lateinit var schedulers: AppSchedulers

    private val destroyDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_contract)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.create_contract_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<MaterialButton>(R.id.btnCreateContract).setOnClickListener { createContract() }
    }

    private fun createContract() {
        // There is no doFinally here: on success the screen finishes with the button still hidden,
        // and only the error path brings the button back through showLoading(false).
        destroyDisposable += createContractApi.createContract()
            .observeOn(schedulers.main())
            .doOnSubscribe { showLoading(true) }
            .subscribe({
                setResult(Activity.RESULT_OK)
                finish()
            }, { error ->
                Timber.e(error)
                showLoading(false)
                showErrorDialog(getString(R.string.network_error_generic), getString(R.string.create_contract_fail_message))
            })
    }

    /**
     * The button and the progress bar always take opposite visibility, so exactly one of them
     * shows.
     */
    private fun showLoading(loading: Boolean) {
        findViewById<MaterialButton>(R.id.btnCreateContract).visibility = if (loading) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.pbCreateContract).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Disposes a pending request so that its callbacks cannot run after the activity is gone.
     */
    override fun onDestroy() {
        destroyDisposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no extras; the caller learns from RESULT_OK that a contract was created.
         */
        fun newIntent(context: Context) = Intent(context, CreateContractActivity::class.java)
    }
}
