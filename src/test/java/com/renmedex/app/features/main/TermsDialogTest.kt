/*
 * Tests the terms dialog. After a real login by an account that has not accepted the terms,
 * MainActivity shows the dialog; accepting it stores the acceptance locally and in the stub, and a
 * second MainActivity does not ask again. Other tests check which buttons showAGBDialog displays
 * and that an account that already accepted sees no dialog. Logins wait for the anonymous session
 * first, as the app's startup opens it before any real login.
 */
package com.renmedex.app.features.main

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renmedex.app.R
import com.renmedex.app.ui.extensions.showAGBDialog
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TermsDialogTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun aRealUserWithoutAcceptedTermsIsAskedOnceAndTheAcceptanceIsStored() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Logging in before the anonymous session exists would not match the order the app
        // follows.
        waitFor { main.loginService.isAnonymousLoggedIn() }
        // subscribe() starts the login without blocking; the dialog appears later, so the next
        // line polls for it.
        main.loginService.login("office@firma.example", "secret2").subscribe()
        waitFor { ShadowDialog.getShownDialogs().isNotEmpty() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(main.loginService.isRealUserLoggedIn())

        // The positive button accepts the terms, which must reach both the local profile and the
        // stub.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { main.loginService.loadLocalProfile().termsAndConditionsAccepted }
        assertTrue(backend.account("office@firma.example")!!.termsAccepted)

        // A new MainActivity for the same logged-in user; waitFor { true } lets its pending work
        // run, and the shown-dialog count staying at 1 proves no second dialog appeared.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { true }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun eachButtonShowsOnlyWhenItsLabelIsGiven() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun negative() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
        // A label of 0 hides that button: without a negative label the negative button is GONE,
        // while leaving it at its default keeps it VISIBLE.
        main.showAGBDialog(negativeButton = 0)
        assertEquals(View.GONE, negative().visibility)
        main.showAGBDialog(positiveButton = 0)
        assertEquals(View.VISIBLE, negative().visibility)
    }

    @Test
    fun aUserWhoAcceptedTheTermsIsNotAskedAfterLoggingIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.loginService.isAnonymousLoggedIn() }
        main.loginService.login("anna@example.com", "secret1").subscribe()
        // Waiting for the greeting shows that the login finished, so the empty dialog list is not
        // checked too early.
        waitFor { main.findViewById<TextView>(R.id.tvGreeting).text.toString() == "Hello Anna" }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
