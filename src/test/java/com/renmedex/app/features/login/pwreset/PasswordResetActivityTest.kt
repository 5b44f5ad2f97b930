/*
 * Drives the password-reset flow end to end under Robolectric against a local backend stub. The
 * login screen's forgotten-password button starts the reset activity, and the test types an
 * address and submits it. It then waits for the result text and checks both the message shown and
 * what the stub recorded. Each test instance starts its own stub, and @After stops it.
 */
package com.renmedex.app.features.login.pwreset

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.login.LoginActivity
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PasswordResetActivityTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun sendsTheResetMailFromTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnPwForgotten).performClick()
        // Builds the reset screen from the intent the login activity actually started, so any
        // extras the login screen passes arrive as they would in the app.
        val activity = Robolectric.buildActivity(PasswordResetActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        activity.findViewById<EditText>(R.id.email).setText("anna@example.com")
        activity.findViewById<View>(R.id.btnPasswordReset).performClick()

        val result = activity.findViewById<TextView>(R.id.tvPasswordResetResult)
        // The reset request completes asynchronously, so waitFor polls until the result view is
        // filled before its text is compared.
        waitFor { result.text.isNotEmpty() }
        assertEquals("We sent an e-mail to anna@example.com.", result.text.toString())
        // The stub records each address it receives a reset for, so exactly one request must have
        // reached it.
        assertEquals(listOf("anna@example.com"), backend.passwordResets)
    }
}
