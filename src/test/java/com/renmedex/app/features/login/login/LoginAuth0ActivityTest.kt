package com.renmedex.app.features.login.login

import android.widget.Button
import android.widget.EditText
import com.auth0.android.lock.LockActivity
import com.renmedex.app.base.auth.LoginService.LoggedInState
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginAuth0ActivityTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun logsInThroughTheSignInForm() {
        val start = Robolectric.buildActivity(LoginAuth0Activity::class.java).setup().get()
        assertTrue(start.isFinishing)
        val lock = Robolectric.buildActivity(LockActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val form = lock.window.decorView

        form.findViewWithTag<EditText>("email").setText("anna@example.com")
        form.findViewWithTag<EditText>("password").setText("secret1")
        form.findViewWithTag<Button>("login").performClick()

        waitFor { start.loginService.loadLocalProfile().firstname == "Anna" }
        assertTrue(lock.isFinishing)
        assertEquals(LoggedInState.User.Real(false), start.loginService.getCurrentLoggedInState())
    }
}
