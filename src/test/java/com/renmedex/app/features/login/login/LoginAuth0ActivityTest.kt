/*
 * LoginAuth0Activity only starts Lock and finishes. The first test fills Lock's form by tags,
 * waits until the profile is stored and checks that Lock finished and that the state is a real,
 * non-company user. The second test shows that for an anonymous user on the launcher
 * isRealUserOrShowLogin returns false and shows a login dialog. That dialog's positive button
 * leads to Lock.
 */
package com.renmedex.app.features.login.login

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.auth0.android.lock.LockActivity
import com.renmedex.app.base.auth.LoginService.LoggedInState
import com.renmedex.app.features.main.MainActivity
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginAuth0ActivityTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun logsInThroughTheSignInForm() {
        val start = Robolectric.buildActivity(LoginAuth0Activity::class.java).setup().get()
        // Finishes right after setup; the Lock intent it started is the only thing left to follow.
        assertTrue(start.isFinishing)
        val lock = Robolectric.buildActivity(LockActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val form = lock.window.decorView

        form.findViewWithTag<EditText>("email").setText("anna@example.com")
        form.findViewWithTag<EditText>("password").setText("secret1")
        form.findViewWithTag<Button>("login").performClick()

        // Waits on the profile's first name, which is stored only after Lock's answer is handled.
        waitFor { start.loginService.loadLocalProfile().firstname == "Anna" }
        assertTrue(lock.isFinishing)
        // false here, in contrast to the company account, which LoginServiceStateTest sees as
        // Real(true).
        assertEquals(LoggedInState.User.Real(false), start.loginService.getCurrentLoggedInState())
    }

    @Test
    fun anAnonymousUserIsAskedToLogIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.loginService.isAnonymousLoggedIn() }

        // Returns false at once; the dialog it shows is what the rest of the test follows.
        assertFalse(activity.loginService.isRealUserOrShowLogin(activity))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please log in to use this feature.", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lock may be started after the click is handled, so the test polls with peek rather than
        // reading once.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LockActivity::class.java.name }
    }
}
