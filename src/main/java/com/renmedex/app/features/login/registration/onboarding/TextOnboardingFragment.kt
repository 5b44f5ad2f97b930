/*
 * One fragment class serves every text step. onViewCreated reads ARG_KEY, step() maps it to a Step
 * holding the texts, icon, input type, validator and a view-model setter, and the shared layout is
 * configured from that Step. Typing re-runs the validator to enable Next. Next saves the text and
 * follows onboarding_action_next. The Skip menu item, shown unless ARG_REQUIRED is true, moves on
 * without saving. Text changes are observed through RxBinding, and that subscription is cleared in
 * onDestroy.
 */
package com.renmedex.app.features.login.registration.onboarding

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.textChanges
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.base.misc.InputValidator
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.registration.OnboardingNavigationHelper.ARG_KEY
import com.renmedex.app.features.login.registration.OnboardingNavigationHelper.ARG_REQUIRED
import com.renmedex.app.features.login.registration.RegisterViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/** One text step of the onboarding; ARG_KEY picks its texts, validation and what it saves. */
class TextOnboardingFragment : BaseFragment() {

    /**
     * save receives the raw text. inputType defaults to plain text. isValid defaults to "not
     * blank"; only the e-mail step replaces it.
     */
    private class Step(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @StringRes val hint: Int,
        @DrawableRes val icon: Int?,
        val save: (String) -> Unit,
        val inputType: Int = InputType.TYPE_CLASS_TEXT,
        val isValid: (String) -> Boolean = { it.isNotBlank() }
    )

    private lateinit var viewModel: RegisterViewModel

    private val destroyDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_onboarding_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is taken from the activity's provider, so every step writes into the same
        // registration data.
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(RegisterViewModel::class.java)
        // step() reads viewModel, so it must run after the assignment above. A missing or unknown
        // key throws IllegalStateException through error().
        val step = step(arguments?.getString(ARG_KEY))

        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(step.title)
        view.findViewById<TextView>(R.id.tvOnboardingSubtitle).setText(step.subtitle)

        val inputLayout = view.findViewById<TextInputLayout>(R.id.ilOnboarding)
        inputLayout.visibility = View.VISIBLE
        inputLayout.hint = getString(step.hint)
        // A step without an icon (password) clears the start icon.
        inputLayout.startIconDrawable = step.icon?.let { ContextCompat.getDrawable(requireContext(), it) }
        val input = view.findViewById<TextInputEditText>(R.id.etOnboarding)
        input.inputType = step.inputType
        // Only the password step has exactly this inputType, so only it gets the show/hide toggle.
        if (step.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }

        val next = view.findViewById<MaterialButton>(R.id.btnOnboardingNext)
        // textChanges emits the current text when subscribed, so Next starts enabled or disabled
        // to match the field before any typing.
        destroyDisposables += input.textChanges().subscribe { next.isEnabled = step.isValid(it.toString()) }
        next.setOnClickListener {
            // The text is saved as typed, without trimming.
            step.save(input.text.toString())
            navigate()
        }
    }

    /**
     * The "name" key has its own texts but stores through saveLastname, the same setter as
     * "lastname".
     */
    private fun step(key: String?): Step = when (key) {
        "email" -> Step(
            R.string.register_email_title, R.string.register_email_subtitle, R.string.register_email_hint,
            R.drawable.ic_mail, viewModel::saveEmailAddress,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            InputValidator::validateEmailAddress
        )
        "password" -> Step(
            R.string.register_password_title, R.string.register_password_subtitle, R.string.register_password_hint,
            null, viewModel::savePassword, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        "firstname" -> Step(
            R.string.register_firstname_title, R.string.register_firstname_subtitle, R.string.register_firstname_hint,
            R.drawable.ic_first_name, viewModel::saveFirstname
        )
        "lastname" -> Step(
            R.string.register_lastname_title, R.string.register_lastname_subtitle, R.string.register_lastname_hint,
            R.drawable.ic_last_name, viewModel::saveLastname
        )
        "name" -> Step(
            R.string.register_name_title, R.string.register_name_subtitle, R.string.register_name_hint,
            R.drawable.ic_last_name, viewModel::saveLastname
        )
        "vat" -> Step(
            R.string.register_vat_title, R.string.register_vat_subtitle, R.string.register_vat_hint,
            R.drawable.ic_additional_field, viewModel::saveVat
        )
        "street" -> Step(
            R.string.register_street_title, R.string.register_street_subtitle, R.string.register_street_hint,
            R.drawable.ic_location, viewModel::saveStreet
        )
        "zip" -> Step(
            R.string.register_zip_title, R.string.register_zip_subtitle, R.string.register_zip_hint,
            R.drawable.ic_location, viewModel::saveZip
        )
        "city" -> Step(
            R.string.register_city_title, R.string.register_city_subtitle, R.string.register_city_hint,
            R.drawable.ic_location, viewModel::saveCity
        )
        else -> error("No onboarding step for $key")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A missing argument or missing arguments also give "not true", so Skip is shown unless
        // the step is marked required.
        if (arguments?.getBoolean(ARG_REQUIRED) != true) {
            inflater.inflate(R.menu.menu_skip, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Anything other than the skip item goes to the default handling.
        if (item.itemId != R.id.action_skip) return super.onOptionsItemSelected(item)
        // Skipping leaves this step's value unsaved in the view model.
        navigate()
        return true
    }

    private fun navigate() {
        // Each step's onboarding_action_next points at its successor, so this one id moves forward
        // from every step.
        findNavController().navigate(R.id.onboarding_action_next)
    }

    override fun onDestroy() {
        destroyDisposables.clear()
        super.onDestroy()
    }
}
