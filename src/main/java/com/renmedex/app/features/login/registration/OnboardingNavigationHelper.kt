/*
 * Creates Navigation graphs at runtime instead of from XML. Each destination is a
 * FragmentNavigator destination whose class name names a fragment, and actions link each
 * destination to the next. buildRegisterStartFragment gives a one-screen graph, and
 * buildOnboardingNodes chains the onboarding steps, either into a new graph or onto that start
 * graph. The step fragments read ARG_KEY and ARG_REQUIRED from their arguments; this object sets
 * both as argument defaults.
 */
package com.renmedex.app.features.login.registration

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.registration.onboarding.AdditionalFieldsOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.FinishOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.TextOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.country.CountryOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.gender.GenderOnboardingFragment
import com.renmedex.networking.queries.graphql.GetAdditionalFieldsQuery

/** Builds the registration's navigation graphs in code. */
object OnboardingNavigationHelper {

    /**
     * ARG_REQUIRED is set as a Boolean default on every step. ARG_KEY is set as a String default
     * only on steps built from an onboarding key.
     */
    const val ARG_REQUIRED = "ARG_REQUIRED"
    const val ARG_KEY = "ARG_KEY"

    /**
     * The start destination's onboarding_action_start points at onboarding_start_id. That
     * destination exists only after buildOnboardingNodes has added the steps to the same graph.
     */
    fun buildRegisterStartFragment(navController: NavController): NavGraph {
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        val start = destination(navController, R.id.register_start_id, RegisterStartFragment::class.java)
        start.putAction(R.id.onboarding_action_start, NavAction(R.id.onboarding_start_id))
        graph.addDestination(start)
        graph.startDestination = start.id
        return graph
    }

    /**
     * One step per key of [onboarding], in its order (the value tells whether the step is
     * required), then the additional fields when there are definitions, then the step that
     * registers. The first step is onboarding_start_id; from the start screen ([fromStart]) the
     * graph starts there and onboarding_action_start leads to the first step.
     */
    fun buildOnboardingNodes(
        navController: NavController,
        onboarding: LinkedHashMap<String, Boolean>,
        additionalFields: List<GetAdditionalFieldsQuery.AdditionalRegistrationField>? = null,
        fromStart: Boolean = false
    ): NavGraph {
        // With fromStart, the steps are added to the start graph, and its start destination stays
        // the register start screen.
        val graph = if (fromStart) buildRegisterStartFragment(navController)
        else NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))

        // Example: onboarding {email=true, gender=false} with two field definitions gives four
        // steps. They are email (TextOnboardingFragment, required), gender
        // (GenderOnboardingFragment, optional), additional fields (required) and finish
        // (required). With null or empty definitions, listOfNotNull drops the additional step and
        // three remain.
        val steps: List<Triple<Class<out Fragment>, String?, Boolean>> =
            onboarding.map { (key, required) -> Triple(stepClass(key), key, required) } +
            listOfNotNull(
                if (additionalFields.isNullOrEmpty()) null
                else Triple(AdditionalFieldsOnboardingFragment::class.java, null, true),
                Triple(FinishOnboardingFragment::class.java, null, true)
            )
        // The first step keeps the fixed id so onboarding_action_start and the start destination
        // can name it. The others get fresh ids from View.generateViewId, so they differ each time
        // a graph is built.
        val ids = steps.indices.map { if (it == 0) R.id.onboarding_start_id else View.generateViewId() }

        steps.forEachIndexed { index, (fragment, key, required) ->
            val step = destination(navController, ids[index], fragment)
            step.addArgument(ARG_REQUIRED, NavArgument.Builder().setDefaultValue(required).build())
            key?.let { step.addArgument(ARG_KEY, NavArgument.Builder().setDefaultValue(it).build()) }
            // Every step uses the same action id, pointing at the following step's id, so
            // navigate(onboarding_action_next) always moves one step forward. The last step,
            // finish, has no next action.
            ids.getOrNull(index + 1)?.let { step.putAction(R.id.onboarding_action_next, NavAction(it)) }
            graph.addDestination(step)
        }
        // Without fromStart, the graph opens on the first step.
        if (!fromStart) graph.startDestination = R.id.onboarding_start_id
        return graph
    }

    /**
     * Any key other than gender or country becomes a text step. TextOnboardingFragment throws for
     * keys it does not know.
     */
    private fun stepClass(key: String): Class<out Fragment> = when (key) {
        "gender" -> GenderOnboardingFragment::class.java
        "country" -> CountryOnboardingFragment::class.java
        else -> TextOnboardingFragment::class.java
    }

    /**
     * Takes FragmentNavigator from the controller's provider and creates a destination whose
     * className names the fragment to create when the destination is reached.
     */
    private fun destination(navController: NavController, id: Int, fragment: Class<out Fragment>) =
        navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            .createDestination()
            .apply {
                this.id = id
                className = fragment.name
            }
}
