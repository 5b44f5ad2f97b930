/*
 * Shows GenderSettingsEditController's Epoxy list in a RecyclerView. The controller's callback
 * saves the picked value into the activity-scoped RegisterViewModel and then moves on through
 * onboarding_action_next. The Skip item is inflated only when the step is not required, and it
 * moves on without saving.
 */
package com.renmedex.app.features.login.registration.onboarding.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import at.allaboutapps.a3utilities.A3SoftInput
import com.airbnb.epoxy.EpoxyRecyclerView
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.registration.OnboardingNavigationHelper.ARG_REQUIRED
import com.renmedex.app.features.login.registration.RegisterViewModel
import com.renmedex.app.settings.edit.GenderSettingsEditController

/** The salutation step: the same list as in the settings; picking one saves it and goes on. */
class GenderOnboardingFragment : BaseOnboardingListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_onboarding_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProviders.of(requireActivity(), factory).get(RegisterViewModel::class.java)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.register_gender_title)
        A3SoftInput.hide(requireActivity())

        // Picking an item saves it and moves on in the same step; there is no separate Next
        // button.
        val controller = GenderSettingsEditController(requireContext()) { gender ->
            viewModel.saveGender(gender)
            navigate()
        }
        val rv = view.findViewById<EpoxyRecyclerView>(R.id.rvOnboardingList)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = controller.adapter
        // An Epoxy controller builds no models until asked, so the list stays empty without this
        // call.
        controller.requestModelBuild()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Skip is offered when ARG_REQUIRED is missing or false.
        if (arguments?.getBoolean(ARG_REQUIRED) != true) {
            inflater.inflate(R.menu.menu_skip, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Anything other than the skip item goes to the default handling.
        if (item.itemId != R.id.action_skip) return super.onOptionsItemSelected(item)
        navigate()
        return true
    }

    /**
     * This overrides BaseOnboardingListFragment.navigate. Both a pick and a skip go through it,
     * and it relies on this destination's onboarding_action_next.
     */
    override fun navigate() {
        findNavController().navigate(R.id.onboarding_action_next)
    }
}
