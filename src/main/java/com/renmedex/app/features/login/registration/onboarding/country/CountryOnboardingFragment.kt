/*
 * Lets the user pick a country during onboarding. The list comes from the activity-scoped
 * RegisterViewModel and is shown in an Epoxy list. Tapping a country saves it into the shared
 * registration data and then calls navigate. A skip action, shown unless the step is required,
 * calls navigate without saving. The base class moves on to the next step, while
 * EditCountryOnboardingFragment returns to the previous screen instead.
 */
package com.renmedex.app.features.login.registration.onboarding.country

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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import at.allaboutapps.a3utilities.A3SoftInput
import com.airbnb.epoxy.EpoxyRecyclerView
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.registration.OnboardingNavigationHelper.ARG_REQUIRED
import com.renmedex.app.features.login.registration.RegisterViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber

open class CountryOnboardingFragment : BaseOnboardingListFragment(){
    /**
     * Holds the country-list subscription made in onViewCreated until onDestroy.
     */
    private val destroyDisposable = CompositeDisposable()
    private lateinit var countryController: CountryOnboardingController
    private lateinit var viewmodel: RegisterViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, onCreateOptionsMenu is never called and the skip item cannot appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_onboarding_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives every onboarding fragment the same RegisterViewModel, so
        // they all write into one RegistrationData.
        viewmodel = ViewModelProviders.of(requireActivity(), factory).get(RegisterViewModel::class.java)

        //set title
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.register_country_title))

        // Hides any soft keyboard still open when the list appears.
        A3SoftInput.hide(requireActivity())

        //create and set controller
        countryController = CountryOnboardingController { country ->
            viewmodel.saveCountry(country)
            // navigate is overridable, so in EditCountryOnboardingFragment the same tap returns to
            // the previous screen instead of moving forward.
            navigate()
        }

        val rv = requireView().findViewById<EpoxyRecyclerView>(R.id.rvOnboardingList)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.itemAnimator = DefaultItemAnimator()
        // The adapter is attached before any countries arrive, so the list stays empty until the
        // first emission.
        rv.adapter = countryController.adapter

        //set available countries to controller
        destroyDisposable += viewmodel.loadAvailableCountryCodes()
            .subscribe(
                { countryController.countries = it },
                { Timber.e(it) }
            )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The skip item shows both when the arguments are missing and when the flag is false; only
        // an explicit true hides it.
        if (arguments?.getBoolean(ARG_REQUIRED) != true) {
            inflater.inflate(R.menu.menu_skip, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_skip -> {
                // Skipping moves on without saving, so the stored country is left as it was.
                navigate()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
    override fun navigate() {
        findNavController().navigate(R.id.onboarding_action_next)
    }

    /* region Edit mode fragment */
    class EditCountryOnboardingFragment: CountryOnboardingFragment() {
        override fun navigate() {
            // In edit mode, both a selection and a skip return to the screen that opened this one.
            findNavController().popBackStack()
        }
    }
    /* endregion */

    /* region Clean up */
    override fun onDestroy() {
        // Disposes the country subscription, so the controller no longer receives updates.
        destroyDisposable.clear()
        super.onDestroy()
    }
    /* endregion */
}
