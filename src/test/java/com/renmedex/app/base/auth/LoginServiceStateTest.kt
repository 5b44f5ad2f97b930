/*
 * Checks that loggedInState goes from None to Anonymous(false) after an anonymous login and to
 * Real(true) after a company account logs in. It also checks that the profile stored locally
 * equals the one the backend holds. Profile data arrives after the login stream completes, so the
 * test polls for it instead of reading it at once.
 */
package com.renmedex.app.base.auth

import com.renmedex.app.auth.injectedLoginService
import com.renmedex.app.base.auth.LoginService.LoggedInState
import com.renmedex.app.waitFor
import com.renmedex.model.misc.Gender
import com.renmedex.model.misc.LocalProfile
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginServiceStateTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun loggedInStateFollowsTheSession() {
        val service = injectedLoginService()
        // blockingFirst takes the first value the state stream gives, which is the state at that
        // moment.
        assertEquals(LoggedInState.None, service.loggedInState.blockingFirst())

        service.anonymousLogin().blockingLast()
        assertEquals(LoggedInState.User.Anonymous(false), service.loggedInState.blockingFirst())

        service.login("office@firma.example", "secret2").blockingLast()
        // The company flag depends on the profile, so the test waits for it rather than trusting
        // the completed login.
        waitFor { service.isCompanyLoggedIn() }
        assertEquals(LoggedInState.User.Real(true), service.getCurrentLoggedInState())
    }

    @Test
    fun profileIsStoredFromTheServer() {
        val service = injectedLoginService()

        service.login("office@firma.example", "secret2").blockingLast()

        // Waits on the user name before comparing the whole profile, because the profile is not
        // yet stored when the login completes.
        waitFor { service.userName().blockingFirst() == "Firma GmbH" }
        assertEquals(
            LocalProfile("office@firma.example", Gender.COMPANY, "", "Firma GmbH", "Industriestraße 5", "Graz", "8010", "AT",
                isCompany = true, termsAndConditionsAccepted = false, vat = "ATU12345678"),
            service.loadLocalProfile()
        )
    }
}
