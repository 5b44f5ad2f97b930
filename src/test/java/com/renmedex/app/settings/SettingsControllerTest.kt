/*
 * Tests SettingsController's model building without an activity. models creates the controller
 * with a dynamic-proxy SettingsView, applies the test's setup, requests a build, idles the main
 * looper and returns the adapter's models. titles maps those models to their visible text, and
 * payment keeps only the titles before the "More" header, which is the payment area. The tests
 * check which payment entry appears under its header, which links are dropped, and that deletion
 * is offered only to real users.
 */
package com.renmedex.app.settings

import android.os.Looper
import com.airbnb.epoxy.EpoxyModel
import com.renmedex.app.base.epoxy.SectionHeaderModel_
import com.renmedex.app.base.epoxy.SummaryTextListModel_
import com.renmedex.app.base.epoxy.TextListModel_
import com.renmedex.networking.model.PaymentBankType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsControllerTest {

    private fun models(realUser: Boolean, setup: SettingsController.() -> Unit): List<EpoxyModel<*>> {
        // The proxy answers showRealUserSettings with realUser and returns null for every other
        // call.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsView::class.java)) { _, method, _ ->
            if (method.name == "showRealUserSettings") realUser else null
        } as SettingsView
        val controller = SettingsController(RuntimeEnvironment.getApplication(), view).apply(setup).apply { requestModelBuild() }
        // Runs the work the build request queued on the main looper, so the adapter holds the
        // built models before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels
    }

    private fun titles(realUser: Boolean = false, setup: SettingsController.() -> Unit) = models(realUser, setup).mapNotNull {
        when (it) {
            is SummaryTextListModel_ -> it.title()
            is TextListModel_ -> it.text()
            is SectionHeaderModel_ -> it.header()
            else -> null
        }
    }

    private fun payment(hasPayment: Boolean, creditCard: Boolean?, bankType: PaymentBankType) = titles {
        this.hasPayment = hasPayment
        hasCreditCardPayment = creditCard
        paymentBankType = bankType
    }.takeWhile { it != "More" }

    @Test
    fun paymentAreaShowsOneEntryUnderItsHeader() {
        assertEquals(listOf("Payment", "Credit card"), payment(true, true, PaymentBankType.SEPA))
        assertEquals(listOf("Payment", "SEPA direct debit"), payment(true, false, PaymentBankType.SEPA))
        assertEquals(listOf("Payment", "Invoice"), payment(true, false, PaymentBankType.POSTPAID))
        // With a payment but no credit-card flag, a NONE bank type, or no payment at all, no
        // payment area is shown, header included.
        assertEquals(emptyList<String>(), payment(true, null, PaymentBankType.SEPA))
        assertEquals(emptyList<String>(), payment(true, false, PaymentBankType.NONE))
        assertEquals(emptyList<String>(), payment(false, false, PaymentBankType.SEPA))
    }

    @Test
    fun blankLinksAreDroppedAndDeletionIsForRealUsersOnly() {
        val more = listOf("More", "Privacy policy", "Imprint", "Third-party services")
        // A blank URL such as " " is dropped like a missing one, so no terms row appears.
        assertEquals(more, titles { imprintUrl = "https://localhost/imprint"; tocUrl = " " })
        assertEquals(more + "Delete account", titles(realUser = true) { imprintUrl = "https://localhost/imprint" })
        val privacy = models(false) {}.first { it is TextListModel_ && it.text() == "Privacy policy" } as TextListModel_
        // The privacy row is shown even with no URL set in this setup, but it carries no click
        // listener.
        assertNull(privacy.onClick())
    }
}
