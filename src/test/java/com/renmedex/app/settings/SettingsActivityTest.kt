/*
 * Drives SettingsActivity as the app reaches it. openSettings builds MainActivity, waits for a
 * session, optionally logs in, taps the settings button and builds SettingsActivity from the
 * intent that tap started. Rows are read by forcing the RecyclerView through a layout and
 * collecting every text in each row. tap clicks a row and returns the intent it started, and open
 * checks that intent's target before building it. dialog and confirm find and press showing
 * AlertDialogs by text. The tests cover rows per account type, links, field edits, gender and
 * country changes, and account deletion.
 */
package com.renmedex.app.settings

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renmedex.app.features.main.MainActivity
import com.renmedex.app.settings.deleteaccount.DeleteAccountActivity
import com.renmedex.app.settings.edit.CountrySettingsEditActivity
import com.renmedex.app.settings.edit.EmailSettingsEditActivity
import com.renmedex.app.settings.edit.FirstnameSettingsEditActivity
import com.renmedex.app.settings.edit.GenderSettingsEditActivity
import com.renmedex.app.ui.web.TitledWebActivity
import com.renmedex.app.waitFor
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val backend = BackendStub().start()
    /**
     * Set by openSettings, so later reads such as its brandingConfig refer to the activity the
     * settings screen was opened from.
     */
    private lateinit var main: MainActivity

    @After
    fun stop() = backend.stop()

    /** Logs in through the app (anonymous first, as MainActivity does) and opens settings from MainActivity. */
    private fun openSettings(email: String? = "anna@example.com", password: String = "secret1"): ActivityController<SettingsActivity> {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // isLoggedIn is already true for the anonymous session, so the real login below replaces a
        // session that is open.
        waitFor { main.loginService.isLoggedIn() }
        // blockingLast returns only when the login stream completes, so settings open for the
        // logged-in user.
        if (email != null) main.loginService.login(email, password).blockingLast()
        main.findViewById<View>(com.renmedex.app.R.id.btnSettings).performClick()
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * Collects texts depth-first, including those of buttons and edit fields, since they are
     * TextViews; other leaf views contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(activity: Activity, listId: Int = R.id.rvSettings): List<View> {
        val list = activity.findViewById<RecyclerView>(listId)
        // Forces a measure and layout at a fixed 1000 by 20000 px so the RecyclerView creates
        // children for its rows; the tall height gives room for every row to become a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun shown(activity: Activity, listId: Int = R.id.rvSettings) = rows(activity, listId).flatMap { texts(it) }

    private fun waitForRow(activity: Activity, text: String, listId: Int = R.id.rvSettings) = waitFor { text in shown(activity, listId) }

    /** Taps the row holding [text] and returns the intent it started. */
    private fun tap(activity: Activity, text: String, listId: Int = R.id.rvSettings): Intent? {
        waitForRow(activity, text, listId)
        // The row is matched by a whole text equal to the one given, and the row view itself takes
        // the click.
        rows(activity, listId).first { text in texts(it) }.performClick()
        // Null when the row started no activity, for example when it only opened a dialog.
        return shadowOf(activity).nextStartedActivity
    }

    /** The showing dialog that holds [text] (other screens may show theirs too). */
    private fun dialog(text: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> text in t } }

    /** Presses the positive button of that dialog; the dialog hands the click on through the main looper. */
    private fun confirm(text: String) {
        dialog(text)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // waitFor { true } lets the posted click run before the test checks its effect.
        waitFor { true }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T {
        // Fails if the row started nothing or started a different activity.
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun showsThePersonsAndTheCompanysRows() {
        val person = openSettings().get()
        val expected = listOf("anna@example.com", "Ms", "Anna", "Last name", "Muster", "Hauptstraße 1", "1010", "Wien",
            "\uD83C\uDDE6\uD83C\uDDF9 Austria", "Credit card", "Privacy policy", "Terms and conditions", "Imprint", "Delete account")
        waitFor { shown(person).containsAll(expected) }
        // The VAT row appears only for the company account.
        assertFalse("VAT number" in shown(person))
        val caption = rows(person).first { "Anna" in texts(it) }.findViewById<TextView>(R.id.tvItemCaptionSummary)
        // An alpha of 0xFF means the caption is drawn fully opaque.
        assertEquals(0xFF, Color.alpha(caption.currentTextColor))

        val company = openSettings("office@firma.example", "secret2").get()
        waitForRow(company, "ATU12345678")
        assertTrue("Firma GmbH" in shown(company) && "Company name" in shown(company))
        assertFalse("First name" in shown(company) || "Salutation" in shown(company))
        // The SEPA row starts no activity itself; it shows a dialog pointing to support, and
        // confirming that dialog starts a SENDTO mail intent to the branding's contact address.
        assertNull(tap(company, "SEPA direct debit"))
        confirm("contact our support")
        val mail = shadowOf(company).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(main.brandingConfig.contact.emailRecipient, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun anonymousUserGetsTheLinksWithoutErrors() {
        val settings = openSettings(email = null).get()
        waitForRow(settings, "Imprint")
        Thread.sleep(500) // the payment state loads beside the links
        // Drains the main looper after the pause, so any error toast from that load is shown
        // before toasts are counted.
        waitFor { true }
        assertFalse("Delete account" in shown(settings) || "E-mail" in shown(settings))
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun linksOpenTheWebViewAndPdfsTheViewer() {
        val settings = openSettings().get()
        val imprint = open(TitledWebActivity::class.java, tap(settings, "Imprint"))
        // The imprint opens in the web activity at the stub's imprint URL, while the privacy
        // policy, served as a PDF, becomes an ACTION_VIEW intent with a PDF type.
        assertEquals(backend.settings["imprint"], shadowOf(imprint.findViewById<android.webkit.WebView>(com.renmedex.app.R.id.webView)).lastLoadedUrl)
        val pdf = tap(settings, "Privacy policy")!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)
        assertEquals(backend.settings["gdpr"], pdf.data.toString())
    }

    @Test
    fun savedFieldReachesTheServerAndShowsOnReturn() {
        val controller = openSettings()
        // The first-name row is found by its current value, as the row shows the stored name.
        val edit = open(FirstnameSettingsEditActivity::class.java, tap(controller.get(), "Anna"))
        edit.findViewById<EditText>(R.id.etSettingsEditText).setText("Annika")
        edit.findViewById<View>(R.id.btnSettingsEditText).performClick()
        waitFor { edit.isFinishing }
        assertEquals("Annika", backend.account("anna@example.com")!!.firstName)
        // Pausing and resuming makes the settings screen reload its rows, so the saved value
        // appears.
        controller.pause().resume()
        waitForRow(controller.get(), "Annika")
    }

    @Test
    fun invalidEmailKeepsSaveDisabledAndRefusalShowsTheDialog() {
        openSettings()
        // Built without an intent; the edit screen relies on the session openSettings created.
        val edit = Robolectric.buildActivity(EmailSettingsEditActivity::class.java).setup().get()
        val input = edit.findViewById<EditText>(R.id.etSettingsEditText)
        val save = edit.findViewById<View>(R.id.btnSettingsEditText)
        input.setText("anna@example")
        assertFalse(save.isEnabled)
        // This address belongs to the stub's other account, so the save is refused.
        input.setText("office@firma.example")
        save.performClick()
        waitFor { dialog("could not be saved") != null }
        assertTrue(save.visibility == View.VISIBLE && !edit.isFinishing)
        // The first stored account keeps its address, so nothing changed on the server.
        assertEquals("anna@example.com", backend.accounts.values.first().email)
    }

    @Test
    fun genderChangeReachesTheServer() {
        val edit = open(GenderSettingsEditActivity::class.java, tap(openSettings().get(), "Ms"))
        // Gender options are rows of rvSettingsEdit; picking one saves and finishes the edit
        // screen.
        tap(edit, "Mr", R.id.rvSettingsEdit)
        waitFor { edit.isFinishing }
        assertEquals("MALE", backend.account("anna@example.com")!!.gender)
    }

    @Test
    fun countryChangeReachesTheServer() {
        val edit = open(CountrySettingsEditActivity::class.java, tap(openSettings().get(), "\uD83C\uDDE6\uD83C\uDDF9 Austria"))
        tap(edit, "\uD83C\uDDE9\uD83C\uDDEA Germany", R.id.rvSettingsEdit)
        waitFor { edit.isFinishing }
        assertEquals("DE", backend.account("anna@example.com")!!.address.country)
    }

    @Test
    fun confirmedDeletionRemovesTheAccountAndLogsOut() {
        val settings = openSettings().get()
        val request = tap(settings, "Delete account")!!
        val delete = open(DeleteAccountActivity::class.java, request)
        // The checkbox must be ticked before the delete button leads to the confirmation dialog.
        delete.findViewById<CheckBox>(R.id.cbDeleteAccount).isChecked = true
        delete.findViewById<View>(R.id.btnDelete).performClick()
        confirm("really want to delete")
        waitFor { delete.isFinishing }
        assertNull(backend.account("anna@example.com"))
        // Hands the delete screen's result back to settings as the platform would; settings then
        // logs out and finishes.
        shadowOf(settings).receiveResult(request, shadowOf(delete).resultCode, null)
        assertFalse(settings.loginService.isLoggedIn())
        assertTrue(settings.isFinishing)
    }
}
