/*
 * Looks up the charging connector for each scanned code and hands it to the charging start flow.
 * The scanner view calls loadConnector with the code it read. The lookup's result is delivered on
 * the main scheduler and passed to startCharging, which shows the connector and calls
 * ChargingStartHelper with request code RC_START. A failed lookup is logged and shown as an error
 * dialog. When the flow returns RESULT_OK under RC_START, the activity passes that result on and
 * finishes. Pending lookups are held in destroyDisposable until onDestroy.
 */
package com.renmedex.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.charging_start.ChargingStartHelper
import com.renmedex.app.charging_start.R
import com.renmedex.app.ui.components.ConnectorPlugManager
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.model.charging.ChargingConnector
import com.renmedex.model.charging.ChargingSimpleState
import com.renmedex.networking.services.ConnectorsApi
import com.renmedex.stubs.camera.QrScannerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

/** Reads a charging point's QR code and starts charging there; RESULT_OK once charging started. */
class QrScanActivity : BaseActivity() {

    /**
     * A public lateinit var, so it can be replaced after creation. startCharging reads
     * chargingStartHelper only when a scan succeeds, and StartChargingTest swaps that helper
     * before scanning.
     */
    @Inject
    lateinit var scanApi: ConnectorsApi

    @Inject
    lateinit var chargingStartHelper: ChargingStartHelper

    @Inject
    lateinit var schedulers: AppSchedulers

    /**
     * Collects every lookup subscription for this activity's lifetime, so that onDestroy can drop
     * all of them at once.
     */
    private val destroyDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.qr_scan_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Each scan starts its own lookup, and each successful lookup calls startCharging, so two
        // scans run the start flow twice.
        findViewById<QrScannerView>(R.id.scanner).onScanned = { evseId -> loadConnector(evseId) }
    }

    private fun loadConnector(evseId: String) {
        // The result and error callbacks touch views and show dialogs, so they are moved to the
        // main thread.
        destroyDisposable += scanApi.loadConnectorByEvseId(evseId)
            .observeOn(schedulers.main())
            .subscribe({ startCharging(it, evseId) }, { error ->
                Timber.e(error)
                // The second text is formatted with the code as scanned; for "AT*RMX*E9999*1"
                // StartChargingTest expects exactly getString(qr_scan_connector_error,
                // "AT*RMX*E9999*1").
                showErrorDialog(getString(R.string.network_error_generic), getString(R.string.qr_scan_connector_error, evseId))
            })
    }

    /** Starts again after a login from the helper's dialog. */
    private fun startCharging(connector: ChargingConnector, evseId: String) {
        findViewById<TextView>(R.id.tvConnector).text = connector.label
        // StartChargingTest checks that for an available connector the plug image is tinted with
        // colorAvailable.
        ConnectorPlugManager.loadConnectorIntoImageView(findViewById(R.id.ivConnectorPlug), connector)
        // Falls back to the scanned code when the connector has no evseId, and to UNKNOWN when it
        // has no status. The retry lambda reuses the connector already loaded and does no new
        // lookup.
        chargingStartHelper.startNewChargingActivity(
            this,
            connector.stationId,
            connector.id,
            connector.evseId ?: evseId,
            connector.status?.simpleState ?: ChargingSimpleState.UNKNOWN,
            RC_START,
            connector.displayHint
        ) { startCharging(connector, evseId) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful start under this request code ends the screen; a cancel or another
        // request code leaves it open for another scan.
        if (requestCode == RC_START && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // Disposes the pending lookups so that no callback reaches this activity's views after it
        // is destroyed.
        destroyDisposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Must equal the code handed to the helper, or onActivityResult ignores the start's
         * result.
         */
        private const val RC_START = 4711
    }
}
