/*
 * Loads the rates for one connector and shows each rate as a row. A tap on a row asks the server
 * for a direct payment for that rate; the returned page opens and the screen finishes with
 * RESULT_OK. Both requests share one progress bar and one error dialog, and both are held in a
 * CompositeDisposable that is cleared in onDestroy. The caller must pass the connector id through
 * newIntent, and the ARG_EVSEID value becomes the toolbar subtitle.
 */
package com.renmedex.app.charging_start.rates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.epoxy.TextListModel_
import com.renmedex.app.base.extensions.paymentIntent
import com.renmedex.app.charging_start.R
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.networking.services.ConnectorsApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

/** Lets a user without an account pay one charge directly: a tap on a rate opens its payment page. */
class RatePickerActivity : BaseActivity() {

    @Inject
    lateinit var connectorsApi: ConnectorsApi

    @Inject
    lateinit var schedulers: AppSchedulers

    private val controller = SimpleEpoxyController()

    private val destroyDisposable = CompositeDisposable()

    private lateinit var connectorId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_picker)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.rates_picker_title)
        supportActionBar?.subtitle = intent.getStringExtra(ARG_EVSEID)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // requireNotNull throws if the activity was started without a connector id, for example
        // not through newIntent.
        connectorId = requireNotNull(intent.getStringExtra(ARG_CONNECTORID))
        findViewById<RecyclerView>(R.id.rvRates).run {
            layoutManager = LinearLayoutManager(this@RatePickerActivity)
            adapter = controller.adapter
        }
        // doOnSubscribe shows the progress bar when the request starts, and doFinally hides it on
        // success, error or disposal. Each rate id becomes its Epoxy model id, so ids must be
        // unique within the list. Label and price are joined by a newline, and a null one shows as
        // an empty line.
        destroyDisposable += connectorsApi.loadRates(connectorId)
            .observeOn(schedulers.main())
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ rates ->
                controller.setModels(rates.map { rate ->
                    TextListModel_()
                        .id(rate.id())
                        .text("${rate.label().orEmpty()}\n${rate.price().orEmpty()}")
                        .onClick { pay(rate.id()) }
                })
            }, { error -> onFail(error) })
    }

    /**
     * Uses the connectorId read in onCreate. On success, the activity starts the payment page for
     * the returned url, sets RESULT_OK and finishes at once, so the result means the page was
     * opened, not that the payment went through.
     */
    private fun pay(rateId: String) {
        destroyDisposable += connectorsApi.startDirectPayment(connectorId, rateId)
            .observeOn(schedulers.main())
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ url ->
                startActivity(paymentIntent(getString(R.string.rates_payment_title), url))
                setResult(Activity.RESULT_OK)
                finish()
            }, { error -> onFail(error) })
    }

    /**
     * Both requests use this handler: it logs the error and shows the same dialog whichever step
     * failed.
     */
    private fun onFail(error: Throwable) {
        Timber.e(error)
        showErrorDialog(getString(R.string.network_error_generic), getString(R.string.charging_start_fail_message))
    }

    private fun showLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.pbRates).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Clearing disposes any request still running, so no callback reaches the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        destroyDisposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val ARG_STATIONID = "ARG_STATIONID"
        private const val ARG_CONNECTORID = "ARG_CONNECTORID"
        private const val ARG_EVSEID = "ARG_EVSEID"

        /**
         * Builds the intent this screen reads: connectorId is required and evseId becomes the
         * subtitle.
         */
        fun newIntent(context: Context, stationId: String, connectorId: String, evseId: String): Intent =
            Intent(context, RatePickerActivity::class.java)
                .putExtra(ARG_STATIONID, stationId)
                .putExtra(ARG_CONNECTORID, connectorId)
                .putExtra(ARG_EVSEID, evseId)
    }
}
