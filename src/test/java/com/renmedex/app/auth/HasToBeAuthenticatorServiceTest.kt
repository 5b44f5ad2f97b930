/*
 * Tests token refresh through the auth callback of HasToBeAuthenticatorService against a fresh
 * BackendStub for each test. refresh calls authenticate on a worker thread while waitFor idles the
 * main looper, so answers posted to the main thread can arrive. The three cases cover an anonymous
 * session renewed by the backend, a real user renewed through Auth0 with the old session dropped,
 * and a failed refresh that logs out, raises the refresh-failed flag and points the login intent
 * at LoginAuth0Activity.
 */
package com.renmedex.app.auth

import com.davidmedenjak.auth.TokenPair
import com.renmedex.app.features.login.login.LoginAuth0Activity
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's LoginService, as Dagger joins it, taken from the account service it injects. */
fun injectedLoginService() = Robolectric.buildService(HasToBeAuthenticatorService::class.java).create().get().loginService

@RunWith(RobolectricTestRunner::class)
class HasToBeAuthenticatorServiceTest {
    /**
     * Started in the field initializer, so each test's instance has its own running backend before
     * the service is built.
     */
    private val backend = BackendStub().start()
    /**
     * Lazy, so the service is created only when a test first uses it.
     */
    private val service by lazy { Robolectric.buildService(HasToBeAuthenticatorService::class.java).create().get() }

    @After
    fun stop() = backend.stop()

    /** Off the main thread, as AccountManager calls it; the main looper meanwhile serves Auth0's answer. */
    private fun refresh(refreshToken: String): Future<TokenPair> =
        Executors.newSingleThreadExecutor().submit<TokenPair> { service.getAuthCallback().authenticate(refreshToken) }
            .also { waitFor { it.isDone } }

    @Test
    fun refreshesAnAnonymousSessionThroughTheBackend() {
        // blockingLast waits until the anonymous login completes, so exactly one session exists;
        // single() throws if there are none or several.
        service.loginService.anonymousLogin().blockingLast()
        val old = backend.sessions.values.single()

        val tokens = refresh(old.refreshToken).get()

        val renewed = backend.sessions.values.single()
        // Comparing pairs checks both tokens in one assertion; a null accountId shows the renewed
        // session is still anonymous.
        assertEquals(renewed.token to renewed.refreshToken, tokens.accessToken to tokens.refreshToken)
        assertNull(renewed.accountId)
    }

    @Test
    fun refreshesARealUserThroughAuth0() {
        val session = backend.newSession(backend.account("anna@example.com")!!.id)
        service.loginService.loginViaAuth0("auth0", session.token, session.refreshToken)

        val tokens = refresh(session.refreshToken).get()

        assertEquals("anna@example.com", backend.accountFor(tokens.accessToken)?.email)
        // The old access token no longer resolves to a session, so the refresh replaced it rather
        // than adding one.
        assertNull(backend.session(session.token))
    }

    @Test
    fun failedRefreshLogsOutAndSignals() {
        // These are tokens the backend has no session for, so the refresh must fail.
        service.loginService.loginViaAuth0("auth0", "expired", "revoked")

        val result = refresh("revoked")

        // Future.get wraps whatever authenticate threw in an ExecutionException.
        assertThrows(ExecutionException::class.java) { result.get() }
        assertFalse(service.loginService.isLoggedIn())
        assertEquals(true, service.loginService.refreshFailedObservable.value)
        assertEquals(LoginAuth0Activity::class.java.name, service.getAuthCallback().getLoginIntent().component?.className)
    }
}
