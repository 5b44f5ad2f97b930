/*
 * ServerErrorApp's interceptor answers every request with an empty 500 while serverError is set,
 * and the request never leaves the app. The test runs under that app and fails to log in three
 * times. A wrong password gives a titled dialog with a message, a forced 500 gives the title
 * alone, and a stopped backend gives the connection title. Afterwards the login button is visible
 * again and the progress bar is gone.
 */
package com.renmedex.app.features.login.login

import android.view.View
import android.widget.TextView

import com.renmedex.app.App
import com.renmedex.app.features.login.R
import com.renmedex.app.waitFor
import com.renmedex.stubs.BackendStub
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app whose server can be made to answer 500. */
class ServerErrorApp : App() {
    /**
     * Read on every request, so a change applies from the next call.
     */
    var serverError = false

    override fun networkInterceptors() = listOf(Interceptor { chain ->
        if (!serverError) return@Interceptor chain.proceed(chain.request())
        // The response is built without calling proceed, so the backend never sees the request.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
            .body("".toResponseBody()).build()
    })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ServerErrorApp::class)
class LoginFragmentTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun eachLoginErrorShowsItsDialog() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fun dialogAfterLogin(): String {
            // The previous dialog is kept so that the wait can tell a new dialog from it by
            // identity.
            val before = ShadowDialog.getLatestDialog()
            before?.dismiss()
            activity.logIn("anna@example.com", "wrong")
            waitFor { ShadowDialog.getLatestDialog().let { it != null && it !== before } }
            val dialog = ShadowDialog.getLatestDialog()
            // Title and message are joined with " | "; a missing view gives an empty string, so
            // "Something went wrong | " means the dialog has no message.
            return listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
                .joinToString(" | ") { dialog.findViewById<TextView>(it)?.text?.toString().orEmpty() }
        }

        assertEquals("Something went wrong | E-mail or password is wrong.", dialogAfterLogin())
        (RuntimeEnvironment.getApplication() as ServerErrorApp).serverError = true
        // The 500 gives a generic dialog without the wrong-password message.
        assertEquals("Something went wrong | ", dialogAfterLogin())
        (RuntimeEnvironment.getApplication() as ServerErrorApp).serverError = false
        backend.stop()
        // With the backend stopped, the connection fails and a different title is shown.
        assertEquals("No connection to the server | ", dialogAfterLogin())
        // After an error the form is usable again: the button is back and the progress bar is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pbLogin).visibility)
    }
}
