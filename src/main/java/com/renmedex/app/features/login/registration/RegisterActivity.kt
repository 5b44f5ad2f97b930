/*
 * Hosts the registration navigation graph and picks the graph it starts with from the branding
 * feature flags. The user onboarding flow is shown when company registration is off, and the
 * company flow when user registration is off. When both are on, a start screen lets the person
 * choose. An onboarding graph is built only once the view model's additional-fields stream
 * delivers a result or an error. A destination listener switches between the title layout and the
 * toolbar, and onDestroy releases both that listener and the stream subscription.
 */
package com.renmedex.app.features.login.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.features.login.R
import com.renmedex.model.branding.BrandingConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

class RegisterActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context): Intent {

            return Intent(context, RegisterActivity::class.java)
        }
    }

    @Inject
    lateinit var brandingConfig: BrandingConfig

    @Inject
    lateinit var schedulers: AppSchedulers

    lateinit var viewModel: RegisterViewModel

    private val destroyDisposable = CompositeDisposable()

    /**
     * Only the onboarding start destination shows the title layout and hides the toolbar.
     * INVISIBLE keeps the toolbar's space in the layout. Every other destination gets the reverse.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            val isOnboarding = destination.id == R.id.onboarding_start_id

            findViewById<LinearLayout>(R.id.layoutTitle).visibility =
                if (isOnboarding) View.VISIBLE else View.GONE

            findViewById<View>(R.id.toolbar).visibility =
                if (isOnboarding) View.INVISIBLE else View.VISIBLE
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // obtain the ViewModel
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RegisterViewModel::class.java)

        findNavController(R.id.nav_host_fragment)
            .addOnDestinationChangedListener(destinationChangedListener)

        // If both flags are false, this first branch still runs, so the user flow is shown. The
        // start screen appears only when both flags are true.
        if (!brandingConfig.featureConfig.companyRegistration) {

            showOnboardingFlowUser()

        } else if (!brandingConfig.featureConfig.userRegistration) {

            showOnboardingFlowCompany()

        } else {

            showRegisterStartFragment()
        }
    }

    private fun showOnboardingFlowUser() {

        showOnboardingFlow(brandingConfig.onboardingUser)

        // Stores the choice in the view model, which RegisterStartFragment also gets scoped to
        // this activity.
        viewModel.saveIsCompany(false)
    }

    private fun showOnboardingFlowCompany() {

        showOnboardingFlow(brandingConfig.onboardingCompany)

        viewModel.saveIsCompany(true)
    }

    private fun showRegisterStartFragment() {

        val navController = findNavController(R.id.nav_host_fragment)

        navController.setGraph(
            OnboardingNavigationHelper.buildRegisterStartFragment(
                navController
            )
        )
    }

    /**
     * The ordered map is passed unchanged to OnboardingNavigationHelper, so its insertion order
     * reaches the graph builder as is.
     */
    private fun showOnboardingFlow(onboarding: LinkedHashMap<String, Boolean>) {

        val navController = findNavController(R.id.nav_host_fragment)

        // The subscription is made before the load call below, so a result produced by that load
        // reaches this observer. observeOn moves setGraph onto the main thread.
        val registrationFieldsDisposable = viewModel.additionalFieldsDefinition
            .observeOn(schedulers.main())
            .subscribe(
                { additionalFields ->
                    navController.setGraph(
                        OnboardingNavigationHelper.buildOnboardingNodes(
                            navController,
                            onboarding,
                            additionalFields
                        )
                    )
                },
                { error ->
                    Timber.e(error)
                    // On error the graph is built without additional fields, so onboarding still
                    // opens.
                    navController.setGraph(
                        OnboardingNavigationHelper.buildOnboardingNodes(
                            navController,
                            onboarding
                        )
                    )
                }
            )

        // The subscription is tied to the activity's lifetime. It is cleared in onDestroy so that
        // a late result no longer calls setGraph.
        destroyDisposable += registrationFieldsDisposable

        viewModel.loadAdditionalRegistrationFields()
    }

    override fun onDestroy() {

        // The listener is a field that calls findViewById on this activity, so it is detached from
        // the controller before the activity goes away.
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(
            destinationChangedListener
        )

        // clear disposes the held subscriptions but leaves the composite usable.
        destroyDisposable.clear()
        super.onDestroy()
    }
}
