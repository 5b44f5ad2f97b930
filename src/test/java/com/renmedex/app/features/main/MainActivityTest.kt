/*
 * Checks that MainActivity starts with its dependencies injected: the branding config points at
 * the local stub's API, and an anonymous session opens without any user action, which the stub
 * records as a session without an account.
 */
package com.renmedex.app.features.main

import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun startsInjectedAndOpensAnAnonymousSession() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("https://localhost:48443/graphql", activity.brandingConfig.serverApiUrl)
        waitFor { activity.loginService.isAnonymousLoggedIn() }
        // A session whose accountId is null is anonymous; exactly one must exist, so startup
        // opened no second one.
        assertEquals(1, backend.sessions.values.count { it.accountId == null })
    }
}
