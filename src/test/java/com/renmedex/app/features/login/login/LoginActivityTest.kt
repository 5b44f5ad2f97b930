/*
 * The logIn extension types the email and password into the login form and taps the button. The
 * test logs in through LoginActivity and checks that it finishes with RESULT_OK and that the
 * backend holds exactly one session, bound to that account. The profile is then read through a
 * separately injected LoginService and polled until its first name arrives.
 */
package com.renmedex.app.features.login.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.renmedex.app.auth.injectedLoginService
import com.renmedex.app.features.login.R
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fills in the login form and taps "Log in". */
fun LoginActivity.logIn(email: String, password: String) {
    findViewById<EditText>(R.id.email).setText(email)
    findViewById<EditText>(R.id.password).setText(password)
    findViewById<View>(R.id.btnLogin).performClick()
}

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun logsInWithEmailAndPassword() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        activity.logIn("anna@example.com", "secret1")

        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single() also proves that no second session, such as an anonymous one, was left behind.
        assertEquals(backend.account("anna@example.com")!!.id, backend.sessions.values.single().accountId)
        // Read through the LoginService injected into a service, not through the activity.
        val loginService = injectedLoginService()
        waitFor { loginService.loadLocalProfile().firstname == "Anna" }
    }
}
