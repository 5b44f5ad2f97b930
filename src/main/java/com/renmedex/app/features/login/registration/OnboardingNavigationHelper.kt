package com.renmedex.app.features.login.registration

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.renmedex.app.features.login.R
import com.renmedex.networking.queries.graphql.GetAdditionalFieldsQuery

/** Builds the registration's navigation graphs in code. */
object OnboardingNavigationHelper {

    fun buildRegisterStartFragment(navController: NavController): NavGraph {
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        val start = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            .createDestination()
            .apply {
                id = R.id.register_start_id
                className = RegisterStartFragment::class.java.name
            }
        graph.addDestination(start)
        graph.startDestination = start.id
        return graph
    }

    fun buildOnboardingNodes(
        navController: NavController,
        onboarding: LinkedHashMap<String, Boolean>,
        additionalFields: List<GetAdditionalFieldsQuery.AdditionalRegistrationField>? = null,
        fromStart: Boolean = false
    ): NavGraph = buildRegisterStartFragment(navController)
}
