/*
 * Runs a login form. The two text fields enable the login button, and a click passes the email and
 * password to LoginViewModel. The view model's loginStatus stream then swaps the progress bar and
 * the button, shows an error dialog chosen by exception type, or finishes the host activity with
 * RESULT_OK. The register and password-forgotten buttons open a web view, a navigation destination
 * or PasswordResetActivity. One CompositeDisposable collects both Rx subscriptions and is cleared
 * in onDestroy.
 */
package com.renmedex.app.features.login.login

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.apollographql.apollo.exception.ApolloNetworkException
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.base.auth.SendStatus
import com.renmedex.app.base.extensions.openWebview
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.pwreset.PasswordResetActivity
import com.renmedex.app.ui.components.view.ActivityStartButton
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.model.exception.LoginFailedException
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import javax.inject.Inject

class LoginFragment : BaseFragment() {
    @Inject
    lateinit var brandingConfig: BrandingConfig

    @Inject
    lateinit var featureConfig: FeatureConfig

    private lateinit var viewModel: LoginViewModel

    /**
     * Collects the two subscriptions made in onViewCreated so that onDestroy can end them
     * together.
     */
    private val destroyDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is inherited, and the view model is scoped to this fragment through
        // ViewModelProviders.
        viewModel = ViewModelProviders.of(this, factory).get(LoginViewModel::class.java)

        // The fields are read only at click time, and the only check is the enabled state that the
        // combined text streams set below.
        requireView().findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener {
            val email = requireView().findViewById<TextInputEditText>(R.id.email).text.toString()
            val password = requireView().findViewById<TextInputEditText>(R.id.password).text.toString()
            viewModel.login(email, password)
        }

        // All handling happens in doOnNext, so the bare subscribe() only keeps the stream running.
        // Idle changes nothing on screen.
        val loginDisposable = viewModel
            .loginStatus()
            .doOnNext {
                when (it) {
                    is SendStatus.Idle -> Unit
                    is SendStatus.Loading -> onLoading()
                    is SendStatus.Success -> onSuccess()
                    is SendStatus.Error -> {
                        // LoginFailedException gives the wrong-credentials message,
                        // ApolloNetworkException gives the no-connection title, and any other
                        // exception gives a generic title.
                        when (it.exception) {
                            is LoginFailedException -> {
                                onLoginError()
                            }

                            is ApolloNetworkException -> {
                                onNetworkError()
                            }

                            else -> {
                                onUnidentifiedError()
                            }
                        }
                    }
                }
            }
            .subscribe()
        destroyDisposables += loginDisposable

        // When the feature flag is on and a URL is configured, registration opens in a web view
        // titled with the button's label. Otherwise it navigates to the registerActivity
        // destination. In both cases the host activity is finished afterwards.
        requireView().findViewById<ActivityStartButton>(R.id.btnRegister).setOnClickListener {
            val alternativeRegistrationUrl = brandingConfig.alternativeRegistrationUrl
            if (featureConfig.hasRegistrationViaAlternativeUrl && alternativeRegistrationUrl != null) {
                requireContext().openWebview(
                    getString(R.string.login_register_button),
                    alternativeRegistrationUrl
                )
            } else {
                view.findNavController().navigate(R.id.registerActivity)
            }
            activity?.finish()
        }

        requireView().findViewById<ActivityStartButton>(R.id.btnPwForgotten).setOnClickListener {
            startActivity(PasswordResetActivity.newIntent(requireContext()))
        }

        requireView().findViewById<TextInputEditText>(R.id.password).setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) ||
                actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<MaterialButton>(R.id.btnLogin).performClick()
            }
            // Returns true only for IME_ACTION_DONE, consuming that action; a hardware Enter also
            // triggers the click, once on its key down, but is not consumed.
            return@setOnEditorActionListener actionId == EditorInfo.IME_ACTION_DONE
        }

        // The label and the register button use the same hasRegister flag, so they are shown or
        // hidden together.
        requireView().findViewById<TextView>(R.id.tvRegister).visibility =
            if (featureConfig.hasRegister) View.VISIBLE else View.GONE

        requireView().findViewById<ActivityStartButton>(R.id.btnRegister).visibility =
            if (featureConfig.hasRegister) View.VISIBLE else View.GONE

        // textChanges emits the current text on subscribe and then again on every edit. Mapping to
        // isNotBlank turns that into a flag, so "  " gives false.
        val emailInputObservable = requireView()
            .findViewById<TextInputEditText>(R.id.email)
            .textChanges()
            .map(CharSequence::isNotBlank)

        val passwordInputObservable = requireView()
            .findViewById<TextInputEditText>(R.id.password).textChanges()
            .map(CharSequence::isNotBlank)

        // combineLatest emits once both fields have emitted and again on any later change. For
        // example, email "a@b" with password "" gives true && false = false, which keeps the
        // button disabled. Both sources emit at once, so the button state is set as soon as this
        // is subscribed.
        val combinedInputObservable = Observables.combineLatest(
            emailInputObservable,
            passwordInputObservable
        ).map { (emailInputValid, passwordInputValid) -> emailInputValid && passwordInputValid }

        val enabledLoginButtonDisposable = combinedInputObservable.subscribe(
            { validLogin ->
                val loginButton = requireView().findViewById<MaterialButton>(R.id.btnLogin)
                loginButton.isEnabled = validLogin
            },
            {
                Timber.e(it)
            }
        )
        destroyDisposables += enabledLoginButtonDisposable
    }

    /**
     * Reports RESULT_OK to whatever started the host activity and closes it. The fragment does no
     * navigation of its own.
     */
    private fun onSuccess() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Reverses what onLoading changed, then shows the wrong-credentials dialog. The dialog is
     * skipped when no context is attached.
     */
    private fun onLoginError() {
        val pbLogin = requireView().findViewById<ProgressBar>(R.id.pbLogin)
        pbLogin.visibility = View.GONE
        val loginButton = requireView().findViewById<MaterialButton>(R.id.btnLogin)
        loginButton.visibility = View.VISIBLE
        context?.let {
            it.showErrorDialog(
                title = getString(R.string.network_error_generic),
                message = getString(R.string.login_wrong_credentials_message)
            )
        }
    }

    /**
     * Does the same reset as onLoginError, but the dialog carries only the no-connection title.
     */
    private fun onNetworkError() {
        val pbLogin = requireView().findViewById<ProgressBar>(R.id.pbLogin)
        pbLogin.visibility = View.GONE
        val loginButton = requireView().findViewById<MaterialButton>(R.id.btnLogin)
        loginButton.visibility = View.VISIBLE
        context?.let {
            it.showErrorDialog(
                title = getString(R.string.network_error_no_connection)
            )
        }
    }

    /**
     * Covers any exception not matched above, with the same reset and only a generic title.
     */
    private fun onUnidentifiedError() {
        val pbLogin = requireView().findViewById<ProgressBar>(R.id.pbLogin)
        pbLogin.visibility = View.GONE
        val loginButton = requireView().findViewById<MaterialButton>(R.id.btnLogin)
        loginButton.visibility = View.VISIBLE
        context?.let {
            it.showErrorDialog(
                title = getString(R.string.network_error_generic)
            )
        }
    }

    /**
     * Hides the button while a request runs so it cannot be pressed again. Each error handler
     * brings it back.
     */
    private fun onLoading() {
        val pbLogin = requireView().findViewById<ProgressBar>(R.id.pbLogin)
        pbLogin.visibility = View.VISIBLE
        val loginButton = requireView().findViewById<MaterialButton>(R.id.btnLogin)
        loginButton.visibility = View.GONE
    }

    /**
     * clear() disposes both subscriptions but leaves the container itself usable.
     */
    override fun onDestroy() {
        destroyDisposables.clear()
        super.onDestroy()
    }
}
