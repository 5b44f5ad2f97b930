/*
 * Turns the shared onboarding layout into the final register screen. Its button calls
 * registerAndLogin on the activity-scoped RegisterViewModel. The fragment watches registerStatus:
 * while loading it swaps the button for a progress bar, on success it closes the activity with
 * RESULT_OK, and on error it shows a dialog. The subscription lasts until onDestroy.
 */
package com.renmedex.app.features.login.registration.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.base.auth.SendStatus
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.registration.RegisterViewModel
import com.renmedex.app.ui.extensions.showErrorDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

/** The last step: registers and logs in the new account, then closes the registration. */
class FinishOnboardingFragment : BaseFragment() {

    /**
     * Injected and used only to move status updates to the main thread.
     */
    @Inject
    lateinit var schedulers: AppSchedulers

    private val destroyDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProviders.of(requireActivity(), factory).get(RegisterViewModel::class.java)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.register_title)
        view.findViewById<TextView>(R.id.tvOnboardingSubtitle).setText(R.string.register_finish_subtitle)

        val button = view.findViewById<MaterialButton>(R.id.btnOnboardingNext)
        val progress = view.findViewById<ProgressBar>(R.id.pbOnboarding)
        button.setText(R.string.login_register_button)
        // The button is always enabled because this step has no input to validate.
        button.isEnabled = true
        button.setOnClickListener { viewModel.registerAndLogin() }

        // skip(1): the status left from an earlier visit of this step is not shown again.
        destroyDisposables += viewModel.registerStatus
            .skip(1)
            .observeOn(schedulers.main())
            .subscribe { status ->
                val loading = status is SendStatus.Loading
                // While loading, the button is hidden, so no second registration can be started
                // until a status other than Loading arrives.
                button.visibility = if (loading) View.GONE else View.VISIBLE
                progress.visibility = if (loading) View.VISIBLE else View.GONE
                when (status) {
                    is SendStatus.Success -> {
                        // RESULT_OK tells whatever started the registration activity that the
                        // registration finished.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                    is SendStatus.Error -> context?.showErrorDialog(
                        title = getString(R.string.network_error_generic),
                        message = status.exception.message
                    )
                    else -> Unit
                }
            }
    }

    override fun onDestroy() {
        // Ends the status subscription and drops any update still waiting for the main thread.
        destroyDisposables.clear()
        super.onDestroy()
    }
}
