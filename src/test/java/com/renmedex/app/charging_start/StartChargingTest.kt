/*
 * Drives charging start end to end through real activities: launcher, QR scan, tariff or rate
 * picker, confirmation dialog and success screen. Robolectric does not launch started activities,
 * so next() takes the next started intent from the application and checks its class, and open()
 * builds that activity from it. Helpers find the scanner and Lock form fields by tag, tap list
 * rows once they are bound, and press dialog buttons. Individual tests reach other branches by
 * changing the backend (connector status, accounts, stopping it) or by swapping a helper or a
 * feature config.
 */
package com.renmedex.app.charging_start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.lock.LockActivity
import com.google.android.material.button.MaterialButton
import com.renmedex.app.charging_start.rates.RatePickerActivity
import com.renmedex.app.charging_start.success.ChargingStartSuccessActivity
import com.renmedex.app.charging_start.tarifs.TarifPickerActivity
import com.renmedex.app.contracts.create.CreateContractActivity
import com.renmedex.app.features.main.MainActivity
import com.renmedex.app.ui.web.TitledWebActivity
import com.renmedex.app.waitFor
import com.renmedex.qrcode.QrScanActivity
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartChargingTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun realUserPicksATariffAndStartsCharging() {
        // EVSE is a connector the backend reports as available, as the tint check below confirms.
        val qr = scan(main(ANNA, "secret1"), EVSE)
        val pickerIntent = next<TarifPickerActivity>()
        assertEquals(ContextCompat.getColor(qr, R.color.colorAvailable),
            ImageViewCompat.getImageTintList(qr.findViewById(R.id.ivConnectorPlug))?.defaultColor)
        val picker = open<TarifPickerActivity>(pickerIntent)
        pickCard(picker)
        confirm(picker)
        next<ChargingStartSuccessActivity>()
        // The picker reports success, and the backend now marks the connector as occupied.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("OCCUPIED", backend.connectors[0].status)
        // Results are not passed back by themselves; delivering RESULT_OK under the intent
        // QrScanActivity started runs its onActivityResult, which finishes it with RESULT_OK.
        shadowOf(qr).receiveResult(pickerIntent, Activity.RESULT_OK, null)
        assertTrue(qr.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
    }

    @Test
    fun refusedStartShowsAnErrorAndCanBeRetried() {
        scan(main(ANNA, "secret1"), EVSE)
        val picker = open<TarifPickerActivity>(next<TarifPickerActivity>())
        pickCard(picker)
        // Changed after a card is picked but before confirming, so the backend refuses this start.
        backend.connectors[0].status = "RESERVED"
        confirm(picker)
        waitFor { message() == picker.getString(R.string.charging_start_fail_message) }
        // A refused start keeps the picker open, so confirm can be pressed again once the status
        // is AVAILABLE.
        assertFalse(picker.isFinishing)
        backend.connectors[0].status = "AVAILABLE"
        confirm(picker)
        next<ChargingStartSuccessActivity>()
    }

    @Test
    fun connectorsThatCannotStartSayWhy() {
        val main = main()
        // Each code is paired with the message its scan must show.
        listOf(
            "AT*RMX*E2001*2" to R.string.dialog_message_connector_display_only,
            "AT*RMX*E1001*2" to R.string.charging_station_unavailable_error,
            "AT*RMX*E9999*1" to R.string.qr_scan_connector_error,
        ).forEach { (evseId, text) ->
            val qr = scan(main, evseId)
            // Messages without a placeholder ignore the extra evseId argument, so one formatted
            // call fits all three cases.
            waitFor { message() == qr.getString(text, evseId) }
            // None of these scans may start the charging flow.
            assertNull(shadowOf(qr).nextStartedActivity)
        }
    }

    @Test
    fun anonymousUserPaysARateDirectly() {
        scan(main(), EVSE)
        val rates = open<RatePickerActivity>(next<RatePickerActivity>())
        tapRow(rates.findViewById(R.id.rvRates), 1)
        val page = next<TitledWebActivity>()
        // Exactly one payment must exist; its key is the id in the payment URL, built as baseUrl +
        // "/pay/" + id.
        val (id, rate) = backend.payments.entries.single()
        assertEquals("rate-101-2", rate.id)
        assertEquals("${backend.baseUrl}/pay/$id", page.getStringExtra("ARG_URL"))
        assertEquals(Activity.RESULT_OK, shadowOf(rates).resultCode)
    }

    /** The shipped settings offer direct payment: the scan gets a helper with settings without it. */
    @Test
    fun anonymousUserWithoutDirectPaymentLogsInAndGetsTheTariffs() {
        val main = main()
        val qr = scan(main, EVSE) {
            // Replaced before the scan, so the anonymous start takes the branch without direct
            // payment.
            it.chargingStartHelper = ChargingStartHelper(main.featureConfig.copy(directPayment = false), main.loginService)
        }
        waitFor { message() == qr.getString(R.string.charging_anonymous_error_message) }
        // Accepting the dialog leads to Lock; after logging in, the helper's retry reaches the
        // tariff picker.
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        logInWithLock()
        next<TarifPickerActivity>()
    }

    @Test
    fun loggedOutPickerLogsInWithItsButtonAndStartsCharging() {
        val main = main(ANNA, "secret1")
        scan(main, EVSE)
        val pickerIntent = next<TarifPickerActivity>()
        // Logging out between the scan and opening the picker makes the picker's button offer a
        // login.
        main.loginService.logout()
        val picker = open<TarifPickerActivity>(pickerIntent)
        val button = picker.findViewById<MaterialButton>(R.id.btnContinueTariffs)
        // The button's label changes asynchronously after the login state is checked.
        waitFor { button.text == picker.getString(R.string.login_button) }
        button.performClick()
        logInWithLock()
        pickCard(picker)
        confirm(picker)
        next<ChargingStartSuccessActivity>()
    }

    @Test
    fun userWithoutCardsCreatesAContractAndChargesWithIt() {
        // A fresh account with accepted terms and no cards.
        backend.addAccount(NEW, "secret3") { termsAccepted = true }
        scan(main(NEW, "secret3"), EVSE)
        val picker = open<TarifPickerActivity>(next<TarifPickerActivity>())
        // With no cards, the picker itself starts contract creation.
        val contractIntent = next<CreateContractActivity>()
        val create = open<CreateContractActivity>(contractIntent)
        create.findViewById<View>(R.id.btnCreateContract).performClick()
        waitFor { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // Hands the contract result back to the picker, which then lists the new card that
        // pickCard taps.
        shadowOf(picker).receiveResult(contractIntent, Activity.RESULT_OK, null)
        pickCard(picker)
        confirm(picker)
        next<ChargingStartSuccessActivity>()
        assertEquals(1, backend.account(NEW)!!.cards.size)
    }

    /** The shipped settings offer contracts: the picker gets settings without them before its cards arrive. */
    @Test
    fun withoutContractsAUserWithoutCardsSeesTheEmptyState() {
        backend.addAccount(NEW, "secret3") { termsAccepted = true }
        scan(main(NEW, "secret3"), EVSE)
        val pickerIntent = next<TarifPickerActivity>()
        // The picker is built and its feature config replaced while holding the backend's monitor.
        val picker = synchronized(backend) {
            open<TarifPickerActivity>(pickerIntent).also { it.featureConfig = it.featureConfig.copy(hasCreateContracts = false) }
        }
        waitFor { picker.findViewById<View>(R.id.vEmptyStateTarifs).visibility == View.VISIBLE }
        assertNull(shadowOf(picker).nextStartedActivity)
        assertFalse(picker.findViewById<View>(R.id.btnContinueTariffs).isEnabled)
    }

    @Test
    fun aFailedCardLoadIsShownAndOpensNoContract() {
        scan(main(ANNA, "secret1"), EVSE)
        val pickerIntent = next<TarifPickerActivity>()
        // Stopped after the scan, so only the picker's card load fails.
        backend.stop()
        val picker = open<TarifPickerActivity>(pickerIntent)
        waitFor { dialog()?.isShowing == true }
        assertNull(shadowOf(picker).nextStartedActivity)
        // A failed load is not shown as an empty list of cards.
        assertEquals(View.GONE, picker.findViewById<View>(R.id.vEmptyStateTarifs).visibility)
    }

    /** The launcher with its anonymous session, and a real user logged in on top when [email] is given. */
    private fun main(email: String? = null, password: String = ""): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The launcher logs in anonymously by itself; waiting for that keeps a later login from
        // racing it.
        waitFor { main.loginService.isAnonymousLoggedIn() }
        if (email != null) {
            // Subscribed without blocking; the login is followed by polling isRealUserLoggedIn.
            main.loginService.login(email, password).subscribe()
            waitFor { main.loginService.isRealUserLoggedIn() }
        }
        return main
    }

    /** Opens QR scan from the launcher and hands [evseId] over through the camera stand-in. */
    private fun scan(main: MainActivity, evseId: String, setUp: (QrScanActivity) -> Unit = {}): QrScanActivity {
        // The scan button starts QrScanActivity, which next() then collects.
        main.findViewById<View>(R.id.btnScan).performClick()
        val qr = open<QrScanActivity>(next<QrScanActivity>())
        // Runs after the scan screen is set up but before the code is entered, so a replaced field
        // is in place for the lookup.
        setUp(qr)
        val scanner = qr.findViewById<View>(R.id.scanner)
        // The scanner view exposes its input as the tagged "code" field and its trigger as the
        // tagged "scan" view.
        scanner.findViewWithTag<EditText>("code").setText(evseId)
        scanner.findViewWithTag<View>("scan").performClick()
        return qr
    }

    private fun logInWithLock() {
        // Lock's form fields are found by tag on its decor view.
        val lock = open<LockActivity>(next<LockActivity>()).window.decorView
        lock.findViewWithTag<EditText>("email").setText(ANNA)
        lock.findViewWithTag<EditText>("password").setText("secret1")
        lock.findViewWithTag<View>("login").performClick()
    }

    private fun pickCard(picker: TarifPickerActivity) {
        tapRow(picker.findViewById(R.id.rvTarifPicker), 1)
        // The continue button is enabled only once a card is chosen.
        assertTrue(picker.findViewById<View>(R.id.btnContinueTariffs).isEnabled)
    }

    private fun confirm(picker: TarifPickerActivity) {
        picker.findViewById<View>(R.id.btnContinueTariffs).performClick()
        // The positive button of the confirmation dialog that continue opens.
        button(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition is null until the row is bound and laid out, so the
        // test waits for it.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Waits for the next activity started and checks that it is a [T]. */
    private inline fun <reified T : Activity> next(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the application's queue, so each start is
        // collected once, whichever activity made it.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        // Fails when a different activity was started.
        assertEquals(T::class.java.name, intent!!.component?.className)
        return intent!!
    }

    /**
     * setup() runs create, start, postCreate, resume and visible.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * null when no dialog has been shown or the latest one is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Throws if no AlertDialog is showing.
     */
    private fun button(which: Int) = dialog()!!.getButton(which)

    companion object {
        // The connector used by most tests; the backend reports it as available.
        const val EVSE = "AT*RMX*E1001*1"
        const val ANNA = "anna@example.com"
        const val NEW = "new@example.com"
    }
}
