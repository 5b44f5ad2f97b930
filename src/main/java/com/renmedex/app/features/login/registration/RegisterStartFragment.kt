/*
 * Shows a start screen with two buttons, so the person can choose between user and company
 * registration. The RegisterViewModel is obtained from the host activity, so the saved choice and
 * the additional-fields stream are shared with RegisterActivity. A button tap first subscribes to
 * that stream and then asks the view model to load the fields. On a result or an error, the
 * observer replaces the navigation graph with an onboarding graph built with the extra true
 * argument. It then moves to the onboarding start through its action. Subscriptions live until
 * onDestroy.
 */
package com.renmedex.app.features.login.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.features.login.R
import com.renmedex.model.branding.BrandingConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

class RegisterStartFragment : BaseFragment() {

    @Inject
    lateinit var brandingConfig: BrandingConfig

    @Inject
    lateinit var schedulers: AppSchedulers

    lateinit var viewModel: RegisterViewModel

    private val destroyDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.title = ""

        // Scoping the view model to requireActivity gives this fragment and RegisterActivity the
        // same instance.
        viewModel = ViewModelProviders.of(requireActivity(), factory)
            .get(RegisterViewModel::class.java)

        requireView().findViewById<MaterialButton>(R.id.btnRegisterUser).setOnClickListener {

            showOnboardingFlowUser()
        }

        requireView().findViewById<MaterialButton>(R.id.btnRegisterCompany).setOnClickListener {

            showOnboardingFlowCompany()
        }
    }

    private fun showOnboardingFlowUser() {

        showOnboardingFlow(brandingConfig.onboardingUser)

        viewModel.saveIsCompany(false)
    }

    private fun showOnboardingFlowCompany() {

        showOnboardingFlow(brandingConfig.onboardingCompany)

        viewModel.saveIsCompany(true)
    }

    private fun showOnboardingFlow(onboarding: LinkedHashMap<String, Boolean>) {

        val navController = findNavController()

        // Subscribing before the load call means the load's result reaches this observer.
        // Observing on the main scheduler keeps setGraph and navigate on the UI thread.
        val registrationFieldsDisposable = viewModel.additionalFieldsDefinition
            .observeOn(schedulers.main())
            .subscribe(
                { additionalFields ->
                    navController.setGraph(
                        OnboardingNavigationHelper.buildOnboardingNodes(
                            navController,
                            onboarding,
                            additionalFields,
                            true
                        )
                    )

                    // The action id must exist in the graph just set, otherwise the navigation
                    // library throws IllegalArgumentException.
                    navController.navigate(R.id.onboarding_action_start)
                },
                { error ->
                    Timber.e(error)
                    // On error, null is passed in place of the fields, so the onboarding flow
                    // still opens without them.
                    navController.setGraph(
                        OnboardingNavigationHelper.buildOnboardingNodes(
                            navController,
                            onboarding,
                            null,
                            true
                        )
                    )

                    // The same navigation is done in both branches, so a failed field load still
                    // leaves the start screen.
                    navController.navigate(R.id.onboarding_action_start)
                }
            )

        destroyDisposables += registrationFieldsDisposable

        viewModel.loadAdditionalRegistrationFields()
    }

    override fun onDestroy() {

        // Disposes every subscription made by the button taps, so a late result can no longer call
        // setGraph or navigate.
        destroyDisposables.clear()

        super.onDestroy()
    }
}
