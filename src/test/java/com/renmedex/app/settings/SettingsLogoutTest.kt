/*
 * Logs in directly through the injected login service, waits until the profile is stored locally,
 * then opens SettingsActivity. For a real user the toolbar's login item reads "Log out". Clicking
 * it must finish the activity and clear the session: no logged-in state, and an empty stored email
 * and user name.
 */
package com.renmedex.app.settings

import androidx.appcompat.widget.Toolbar
import com.renmedex.app.auth.injectedLoginService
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
class SettingsLogoutTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun logsOutFromTheSettingsMenu() {
        val loginService = injectedLoginService()
        loginService.login("anna@example.com", "secret1").blockingLast()
        // The stored first name shows that the profile reached local storage, so settings open
        // seeing a real user.
        waitFor { loginService.loadLocalProfile().firstname == "Anna" }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.settings_login)
        assertEquals("Log out", item.title)

        // The assertions follow without waiting, so logout must take effect within this click.
        shadowOf(activity).clickMenuItem(R.id.settings_login)

        assertTrue(activity.isFinishing)
        assertEquals(LoggedInState.None, loginService.getCurrentLoggedInState())
        assertEquals("", loginService.loadLocalProfile().email)
        assertEquals("", loginService.userName().blockingFirst())
    }
}
