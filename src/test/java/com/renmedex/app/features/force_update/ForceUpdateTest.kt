/*
 * Checks the forced update. When the backend's minimum version code is above the app's,
 * MainActivity starts ForceUpdateInfoActivity, whose button opens the store's market URI, or the
 * store's web page when no activity handles the market URI. The second test calls
 * ForceUpdate.checkForUpdate directly with version 1 against three backend answers. It records
 * what the callback gives and checks that no activity was started.
 */
package com.renmedex.app.features.force_update

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.renmedex.app.R
import com.renmedex.app.features.force_update.ui.ForceUpdateInfoActivity
import com.renmedex.app.features.main.MainActivity
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewerMinimumOpensTheInfoScreenWhoseButtonOpensTheStorePage() {
        // The minimum is set before MainActivity is created, so its first check already sees it.
        backend.minVersionCode = 2
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // peek does not consume the intent; nextStartedActivity on the next line then takes it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val info = shadowOf(main).nextStartedActivity
        assertEquals(ForceUpdateInfoActivity::class.java.name, info.component?.className)

        val screen = Robolectric.buildActivity(ForceUpdateInfoActivity::class.java, info).setup().get()
        screen.findViewById<android.view.View>(R.id.btnUpdate).performClick()
        // By default Robolectric accepts any started intent without resolving it, so the market
        // URI is taken as is.
        assertEquals(Uri.parse("market://details?id=com.renmedex.app"), shadowOf(screen).nextStartedActivity.data)

        // Without a store app the button falls back to the store's web page.
        val web = Uri.parse("https://play.google.com/store/apps/details?id=com.renmedex.app")
        // With activity checks on, an intent that no registered activity handles fails to start.
        // Only the web URI is registered, so the market intent fails and the button falls back.
        shadowOf(screen.application).checkActivities(true)
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        screen.findViewById<android.view.View>(R.id.btnUpdate).performClick()
        assertEquals(web, shadowOf(screen).nextStartedActivity.data)
    }

    @Test
    fun noScreenForAnEqualOrMissingMinimumNorForAServerError() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Minimum 1 equals the passed version and gives false; a missing minimum gives false; a
        // 500 answer leaves the callback uncalled, so done stays null even though the minimum is
        // 5.
        for ((minimum, status, result) in listOf(Triple(1, 200, false), Triple(null, 200, false), Triple(5, 500, null))) {
            backend.configStatus = status
            backend.minVersionCode = minimum
            var done: Boolean? = null
            // Version code 1 is compared with the backend's minimum; the returned Disposable is
            // polled until the check ends.
            val check = ForceUpdate().checkForUpdate(main.forceUpdateRepo, main, 1, main.packageName) { done = it }
            waitFor { check.isDisposed }
            assertEquals(result, done)
        }
        // None of the three checks opened the info screen.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }
}
