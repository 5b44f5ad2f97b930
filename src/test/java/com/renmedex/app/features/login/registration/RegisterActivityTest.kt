/*
 * Exercises registration as a user would. Each test starts on the main, login or register screen,
 * picks user or company, walks the navigation-based onboarding steps through fillIn, then inspects
 * the account the backend stub created. open checks which class was started and builds a fresh
 * RegisterActivity. step finds the resumed onboarding fragment inside the nav host, and fillIn
 * answers each step by its ARG_KEY argument. find and findIn search a view tree by text, and
 * FeatureConfig.set flips private flags by reflection. A user or company button must be clicked
 * before fillIn, which waits for each new step before acting on it.
 */
package com.renmedex.app.features.login.registration

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.login.LoginActivity
import com.renmedex.app.features.login.registration.OnboardingNavigationHelper.ARG_KEY
import com.renmedex.app.features.login.registration.onboarding.AdditionalFieldsOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.FinishOnboardingFragment
import com.renmedex.app.features.main.MainActivity
import com.renmedex.app.waitFor
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.stubs.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /**
     * Keys match the steps' ARG_KEY arguments; "employer" (and "referral" in the company test) are
     * applied on the additional-fields step instead.
     */
    private val user = mapOf(
        "email" to "neu@example.com", "password" to "secret3", "gender" to "Ms",
        "firstname" to "Nora", "lastname" to "Neu", "employer" to "Other"
    )

    @Test
    fun registersAUserFromTheMainScreenWhoIsThenLoggedIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnRegister).performClick()
        // open only asserts that the started intent targets RegisterActivity, then builds a fresh
        // instance without that intent.
        val register = open(shadowOf(main).nextStartedActivity.component!!.className)

        register.findViewById<View>(R.id.btnRegisterUser).performClick()
        register.fillIn(user)
        // fillIn submits the finish step; the activity finishing is the sign that the stub
        // accepted the registration.
        waitFor { register.isFinishing }

        val account = backend.account("neu@example.com")!!
        // The stub stores the "Ms" answer as FEMALE, and a user registration as isCompany false.
        assertEquals(listOf("FEMALE", "Nora", "Neu", false), listOf(account.gender, account.firstName, account.name, account.isCompany))
        // The radio choice labelled "Other" arrives as employer value "2"; in the company test,
        // "Firma GmbH" arrives as "1".
        assertEquals(mapOf("employer" to "2"), account.additionalFields)
        assertTrue(main.loginService.isRealUserLoggedIn())
        assertEquals("neu@example.com", main.loginService.loadUserdata().blockingFirst().email())
    }

    @Test
    fun registersACompanyFromTheLoginScreenWithItsAdditionalFields() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnRegister).performClick()
        val register = open(shadowOf(login).nextStartedActivity.component!!.className)

        register.findViewById<View>(R.id.btnRegisterCompany).performClick()
        register.fillIn(
            mapOf(
                "email" to "buero@neu.example", "password" to "secret4", "name" to "Neu GmbH", "vat" to "ATU99",
                "street" to "Gasse 2", "zip" to "1020", "city" to "Wien", "country" to "Austria",
                "referral" to "A friend", "employer" to "Firma GmbH"
            )
        )
        waitFor { register.isFinishing }

        val account = backend.account("buero@neu.example")!!
        // A company account is stored with gender COMPANY, and the country chosen by name
        // "Austria" is stored as code "AT".
        assertEquals(
            listOf("COMPANY", "Neu GmbH", "ATU99", true, "Gasse 2", "1020", "Wien", "AT"),
            account.run { listOf(gender, name, vat, isCompany, address.street, address.zip, address.city, address.country) }
        )
        assertEquals(mapOf("referral" to "A friend", "employer" to "1"), account.additionalFields)
    }

    @Test
    fun requiredStepsNeedAValueAndOfferNoSkip() {
        val register = open(RegisterActivity::class.java.name)
        register.findViewById<View>(R.id.btnRegisterUser).performClick()
        // step() stays null until a resumed fragment other than the start screen exists, so this
        // waits for the first real step.
        waitFor { register.step() != null }
        val email = register.step()!!.requireView()
        // A required step puts no skip action in the toolbar menu.
        assertNull(register.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_skip))
        email.findViewById<EditText>(R.id.etOnboarding).setText("neu@example")
        // This incomplete address must keep Next disabled.
        assertFalse(email.findViewById<View>(R.id.btnOnboardingNext).isEnabled)

        // The employer answer is removed, so fillIn reaches the additional-fields step with
        // nothing chosen; until stops it there without pressing anything.
        register.fillIn(user - "employer", until = AdditionalFieldsOnboardingFragment::class.java)
        val next = register.step()!!.requireView().findViewById<View>(R.id.btnOnboardingNext)
        // Next stays disabled until one of the step's radio options is picked.
        assertFalse(next.isEnabled)
        register.step()!!.requireView().find<RadioButton>("Other")!!.performClick()
        assertTrue(next.isEnabled)
    }

    @Test
    fun aRefusedRegistrationShowsTheServersMessage() {
        val register = open(RegisterActivity::class.java.name)
        register.findViewById<View>(R.id.btnRegisterUser).performClick()
        // Overrides the email with one the stub already holds, so the server refuses the
        // registration.
        register.fillIn(user + ("email" to "anna@example.com"))

        waitFor { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("E-mail address anna@example.com is already in use", message)
        // After the refusal the finish step's Next button is visible again and the activity stays
        // open, so the user can retry.
        assertEquals(View.VISIBLE, register.step()!!.requireView().findViewById<View>(R.id.btnOnboardingNext).visibility)
        assertFalse(register.isFinishing)
        // The stub still holds exactly two accounts, so nothing was added.
        assertEquals(2, backend.accounts.size)
    }

    @Test
    fun featureConfigPicksUserOnlyCompanyOnlyOrTheStartScreen() {
        val start = open(RegisterActivity::class.java.name)
        // With the default branding the activity opens on the start screen, where the user picks
        // user or company.
        assertEquals(R.id.register_start_id, start.navController().currentDestination!!.id)
        // flow changes this config object and relies on each activity it opens afterwards reading
        // the same instance.
        val branding = start.brandingConfig

        // Sets both flags, opens a new activity and waits until it navigates straight to
        // onboarding_start_id. It then follows each node's next action through the graph and
        // collects each destination's ARG_KEY default, giving the ordered step keys.
        fun flow(userRegistration: Boolean, companyRegistration: Boolean): List<Any?> {
            branding.featureConfig.set("userRegistration", userRegistration)
            branding.featureConfig.set("companyRegistration", companyRegistration)
            val activity = open(RegisterActivity::class.java.name)
            waitFor { activity.navController().currentDestination?.id == R.id.onboarding_start_id }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutTitle).visibility)
            val graph = activity.navController().graph
            // The sequence ends at the first node without a next action; nodes without an ARG_KEY
            // argument are dropped by mapNotNull.
            return generateSequence(graph.findNode(R.id.onboarding_start_id)) { step ->
                step.getAction(R.id.onboarding_action_next)?.let { graph.findNode(it.destinationId) }
            }.mapNotNull { it.arguments[ARG_KEY]?.defaultValue }.toList()
        }
        assertEquals(branding.onboardingUser.keys.toList(), flow(userRegistration = true, companyRegistration = false))
        // With both flags off, the user flow is still chosen rather than the start screen.
        assertEquals(branding.onboardingUser.keys.toList(), flow(userRegistration = false, companyRegistration = false))
        assertEquals(branding.onboardingCompany.keys.toList(), flow(userRegistration = false, companyRegistration = true))
    }

    private fun open(className: String): RegisterActivity {
        assertEquals(RegisterActivity::class.java.name, className)
        return Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
    }

    private fun RegisterActivity.navController() = findNavController(R.id.nav_host_fragment)

    /**
     * Only a resumed primary fragment counts, and the start fragment is excluded, so its buttons
     * are never taken for a step; the !! requires the nav host to exist.
     */
    private fun RegisterActivity.step(): Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed && it !is RegisterStartFragment }

    /**
     * Answers the steps as a user does, by key; a step without an answer is skipped through the
     * menu. On the last step (or [until]) it stops; the last step is sent.
     */
    private fun RegisterActivity.fillIn(answers: Map<String, String>, until: Class<out Fragment> = FinishOnboardingFragment::class.java) {
        // current holds the step last handled; the loop waits until step() returns a different
        // instance, so it never acts twice on one step while navigation is still pending.
        var current: Fragment? = null
        while (true) {
            val previous = current
            waitFor { step().let { it != null && it !== previous } }
            current = step()!!
            val view = current.requireView()
            // A step's ARG_KEY argument selects its answer; a step without that argument, or a key
            // missing from the map, yields null and is skipped.
            val answer = answers[current.arguments?.getString(ARG_KEY)]
            when {
                // until is tested first, so the step it names is left untouched, including a
                // finish step.
                until.isInstance(current) -> break
                current is AdditionalFieldsOnboardingFragment -> {
                    // With exact matching, an empty search text finds the first EditText that is
                    // still empty in the fields container.
                    answers["referral"]?.let { view.findViewById<View>(R.id.llOnboardingFields).find<EditText>("")!!.setText(it) }
                    answers["employer"]?.let { view.find<RadioButton>(it)!!.performClick() }
                    view.findViewById<View>(R.id.btnOnboardingNext).performClick()
                }
                // An unanswered step is skipped through the toolbar menu, as a user would do.
                answer == null -> findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_skip, 0)
                // List steps fill asynchronously, so this waits for a row containing the answer
                // and then clicks the row view, the text's parent.
                view.findViewById<View>(R.id.rvOnboardingList) != null -> {
                    waitFor { view.find<TextView>(answer, exact = false) != null }
                    (view.find<TextView>(answer, exact = false)!!.parent as View).performClick()
                }
                else -> {
                    view.findViewById<EditText>(R.id.etOnboarding).setText(answer)
                    view.findViewById<View>(R.id.btnOnboardingNext).performClick()
                }
            }
        }
        // Only a finish step is submitted; when until stops the loop earlier, nothing is sent.
        if (current is FinishOnboardingFragment) current.requireView().findViewById<View>(R.id.btnOnboardingNext).performClick()
    }

    /** The first view of type [T] whose text is (or, not [exact], contains) [text]. */
    private inline fun <reified T : TextView> View.find(text: String, exact: Boolean = true): T? =
        findIn(this, T::class.java, text, exact)

    /**
     * Searches depth-first in child order and returns the first match. With exact false, an empty
     * text matches any view of the type, because every text contains "".
     */
    private fun <T : TextView> findIn(view: View, type: Class<T>, text: String, exact: Boolean): T? = when {
        type.isInstance(view) && (view as TextView).text.let { if (exact) it.toString() == text else it.contains(text) } ->
            type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIn(view.getChildAt(it), type, text, exact) }
        else -> null
    }

    /**
     * Writes the private boolean field named by the parameter; a name the class does not declare
     * throws NoSuchFieldException.
     */
    private fun FeatureConfig.set(name: String, value: Boolean) =
        FeatureConfig::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(this, value)
}
