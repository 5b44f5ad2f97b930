/*
 * Lets the user pick a payment option for one charging connector and start charging with it.
 * Options load through the view model into the controller, whose selection callbacks fill the
 * summary panel and enable the continue button. That button opens a confirmation dialog whose
 * positive action starts charging and, on success, opens the success screen and finishes with
 * RESULT_OK. An empty or failed load turns the button into a login entry for logged-out users,
 * while logged-in users may be sent to contract creation, and a successful return reloads the
 * list. Every subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.renmedex.app.charging_start.tarifs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.base.misc.DateUtils
import com.renmedex.app.charging_start.R
import com.renmedex.app.charging_start.success.ChargingStartSuccessActivity
import com.renmedex.app.contracts.create.CreateContractActivity
import com.renmedex.app.ui.extensions.showChargerDialog
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.networking.model.TarifOption

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import org.threeten.bp.ZonedDateTime

import javax.inject.Inject

import timber.log.Timber

class TarifPickerActivity : BaseActivity() {

    @Inject
    lateinit var featureConfig: FeatureConfig

    @Inject
    lateinit var loginService: LoginService

    private lateinit var viewModel: TarifPickerViewModel
    private lateinit var controller: TarifPickerController

    private val destroyDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set only by the controller's selection callback and read by confirmCharging for the dialog
     * title and text.
     */
    private lateinit var selectedItem: TarifOption

    /**
     * Read from the intent in onCreate before the first load and used both to load the options and
     * to start charging.
     */
    private lateinit var connectorId: String

    companion object {

        private const val ARG_STATIONID = "ARG_STATIONID"

        private const val ARG_CONNECTORID = "ARG_CONNECTORID"

        /**
         * Request codes compared in onActivityResult to decide whether the option list is
         * reloaded.
         */
        private const val RC_CREATE = 7123

        private const val RC_LOGIN = 9412


        /**
         * Puts both ids in as extras, but this class reads back only the connector id.
         */
        fun newIntent(context: Context, stationId: String, connectorId: String): Intent {
            val intent = Intent(context, TarifPickerActivity::class.java)
            intent.putExtra(ARG_STATIONID, stationId)
            intent.putExtra(ARG_CONNECTORID, connectorId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tarif_picker)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.tarifs_picker_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TarifPickerViewModel::class.java)

        // The first lambda receives the chosen option, the second runs on deselection, so the
        // summary panel and button follow the controller's state.
        controller = TarifPickerController({ tariff ->
            showChosenPayment(tariff)
        }, { unselectPayment() })

        // Must run before loadPaymentOptions at the end of onCreate; a missing extra makes
        // requireNotNull throw IllegalArgumentException.
        connectorId = requireNotNull(intent.getStringExtra(ARG_CONNECTORID))

        findViewById<RecyclerView>(R.id.rvTarifPicker).run {
            layoutManager = LinearLayoutManager(this@TarifPickerActivity)
            itemAnimator = DefaultItemAnimator()
            adapter = controller.getAdapter()
        }
        findViewById<MaterialButton>(R.id.btnContinueTariffs).setOnClickListener { confirmCharging() }
        loadPaymentOptions()
    }

    private fun confirmCharging() {
        // The title is formatted with the chosen card's label; charging starts only from the
        // dialog's positive action.
        showChargerDialog(
            getString(R.string.dialog_tarifs_title, selectedItem.card.label),
            selectedItem.description,
            positiveAction = { startCharging() },
            imageRes = R.drawable.illu_header_notification_observe
        )
    }

    private fun loadPaymentOptions() {
        // Shows the list spinner on subscribe and hides it on completion, or through
        // showEmptyState or the error branch; this method runs again after a login or a returned
        // contract creation.
        destroyDisposable += viewModel.loadPaymentCards(connectorId)
            .doOnSubscribe { showLoadingState() }
            .doOnComplete { hideLoadingState() }
            .subscribe({ next ->
                if (next.isEmpty()) {
                    showEmptyState()
                } else {
                    hideEmptyState()
                    // The header carries the time of this load, formatted by DateUtils, so each
                    // reload refreshes it.
                    controller.setPaymentCards(
                        getString(
                            R.string.payment_tarifs_picker,
                            DateUtils.dateTimeFormat.format(ZonedDateTime.now())
                        ), next
                    )
                }
            }, { error ->
                Timber.e(error)
                // A failed load is no empty list: only a logged-out user gets the login offer here.
                if (loginService.isLoggedIn()) {
                    hideLoadingState()
                    showErrorDialog(title = getString(R.string.network_error_generic))
                } else {
                    showEmptyState()
                }
            })
    }

    private fun showChosenPayment(tariff: TarifOption) {
        this.selectedItem = tariff
        findViewById<TextView>(R.id.tvActivePaymentTitle).text = tariff.card.label
        findViewById<TextView>(R.id.tvActivePaymentSubtitle).text = tariff.card.tag
        findViewById<ImageView>(R.id.ivActivePayment).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.btnContinueTariffs).isEnabled = true
    }

    /**
     * Only clears the panel and disables the button; selectedItem keeps the last chosen option.
     */
    private fun unselectPayment() {
        findViewById<TextView>(R.id.tvActivePaymentTitle).text = ""
        findViewById<TextView>(R.id.tvActivePaymentSubtitle).text = ""
        findViewById<ImageView>(R.id.ivActivePayment).visibility = View.GONE
        findViewById<MaterialButton>(R.id.btnContinueTariffs).isEnabled = false
    }

    private fun startCharging() {
        // Sends the controller's selected tag rather than selectedItem; the button is swapped for
        // the pbTarrifs spinner on subscribe, and each response is logged before success or
        // failure is handled.
        destroyDisposable += viewModel.startCharging(connectorId, controller.getSelectedTag())
            .doOnSubscribe { onLoadingStarted() }
            .doOnNext { next -> Timber.d("chargingstart-response: ${next.message()}") }
            .subscribe({
                onSuccess()
            }, { error ->
                Timber.e(error)
                onFail()
            })
    }

    private fun onLoadingStarted() {
        findViewById<MaterialButton>(R.id.btnContinueTariffs).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbTarrifs).visibility = View.VISIBLE
    }

    private fun onLoadingEnded() {
        findViewById<MaterialButton>(R.id.btnContinueTariffs).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.pbTarrifs).visibility = View.GONE
    }

    /**
     * onLoadingEnded is not needed because the activity finishes; RESULT_OK tells the caller that
     * charging started.
     */
    private fun onSuccess() {
        startActivity(ChargingStartSuccessActivity.newIntent(this))
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onFail() {
        showErrorDialog(
            getString(R.string.network_error_generic),
            getString(R.string.charging_start_fail_message)
        )
        // Brings the continue button back so the user can try again after the dialog.
        onLoadingEnded()
    }

    override fun onDestroy() {
        // clear() disposes the pending loads, the login and the charging start, so no callbacks
        // reach the views after destruction.
        destroyDisposable.clear()
        super.onDestroy()
    }

    /**
     * pbTarifPayments is the spinner for loading options, separate from pbTarrifs used while
     * charging starts.
     */
    private fun showLoadingState() {
        findViewById<ProgressBar>(R.id.pbTarifPayments).visibility = View.VISIBLE
    }

    private fun hideLoadingState() {
        findViewById<ProgressBar>(R.id.pbTarifPayments).visibility = View.GONE
    }

    private fun showEmptyState() {
        hideLoadingState()
        findViewById<LinearLayout>(R.id.vEmptyStateTarifs).visibility = View.VISIBLE
        // For a logged-out user the selection panel is hidden, the warning shown and the continue
        // button turned into a login button.
        if (!loginService.isLoggedIn()) {
            //Nutzer muss sich noch anmelden bzw. registrieren
            findViewById<ImageView>(R.id.ivActivePayment).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vSelectedPayment).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoUserWarning).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btnContinueTariffs).text =
                    getString(R.string.login_button)
            findViewById<MaterialButton>(R.id.btnContinueTariffs).setOnClickListener {
                // Each click adds a new subscription; a successful login reloads the options, and
                // a non-empty result lets hideEmptyState restore the button label and listener,
                // while errors are only logged.
                destroyDisposable += loginService.showLoginUi(this).subscribe({
                    loadPaymentOptions()
                }, { error ->
                    Timber.e(error)
                })
            }
            findViewById<MaterialButton>(R.id.btnContinueTariffs).isEnabled =
                    true
        } else {
            // A logged-in user with no options is sent to contract creation only when the feature
            // flag is on; otherwise only the empty view stays visible.
            if (featureConfig.hasCreateContracts) {
                startActivityForResult(CreateContractActivity.newIntent(this), RC_CREATE)

            }
        }
    }

    /** Also undoes the logged-out branch of showEmptyState, once a login brought cards. */
    private fun hideEmptyState() {
        findViewById<LinearLayout>(R.id.vEmptyStateTarifs).visibility = View.GONE
        findViewById<LinearLayout>(R.id.vSelectedPayment).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.btnContinueTariffs).text = getString(R.string.tarifs_continue)
        findViewById<MaterialButton>(R.id.btnContinueTariffs).setOnClickListener { confirmCharging() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK triggers a reload; a cancelled screen leaves the empty state as it was.
        if ((requestCode == RC_CREATE || requestCode == RC_LOGIN) && resultCode == Activity.RESULT_OK) {
            loadPaymentOptions()
        }
    }
}
