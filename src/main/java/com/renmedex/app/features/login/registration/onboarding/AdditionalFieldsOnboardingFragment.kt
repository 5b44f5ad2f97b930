/*
 * Builds its form at runtime inside the shared onboarding step layout, one input per field
 * definition held by the activity-scoped RegisterViewModel. Each input writes an AdditionalData
 * into the view model under the field's name, then recomputes whether Next is enabled. Data saved
 * on an earlier visit refills the inputs when the step is shown again. Next follows
 * onboarding_action_next to the following step.
 */
package com.renmedex.app.features.login.registration.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.features.login.R
import com.renmedex.app.features.login.registration.RegisterViewModel
import com.renmedex.networking.queries.graphql.GetAdditionalFieldsQuery

/**
 * The brand's additional registration fields, one input per definition: text, checkbox, or a
 * choice of entities (whose id is sent). Next is enabled once every required field has a value.
 */
class AdditionalFieldsOnboardingFragment : BaseFragment() {

    private lateinit var viewModel: RegisterViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is taken from the activity's provider, so what this step saves is shared
        // with the other steps and outlives this fragment's view.
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(RegisterViewModel::class.java)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.register_additional_title)

        // The definitions are read once. With none, the form is empty and Next is enabled, because
        // all() on an empty list is true.
        val fields = viewModel.additionalFieldsDefinition.value.orEmpty()
        val next = view.findViewById<MaterialButton>(R.id.btnOnboardingNext)
        // A field blocks Next only when required() is exactly the string "true"; any other value,
        // null included, counts as optional.
        val updateNext = {
            next.isEnabled = fields.all { it.required() != "true" || hasValue(viewModel.additionalFieldData[it.name()]) }
        }
        val container = view.findViewById<LinearLayout>(R.id.llOnboardingFields)
        fields.forEach { field ->
            container.addView(fieldView(field) { data ->
                viewModel.updateAdditionalFieldData(field.name() ?: "", data)
                updateNext()
            })
        }
        // This runs once up front so Next matches data saved on an earlier visit before anything
        // is typed.
        updateNext()
        next.setOnClickListener { findNavController().navigate(R.id.onboarding_action_next) }
    }

    /**
     * A non-null key wins over value, so an entity choice counts by its id. A blank result, or the
     * text "false" from an unchecked box, counts as no value. Example: (checkbox, "false") gives
     * false, (text, "abc") gives true, and (entitySelect, "A", "") gives false, because the empty
     * key is used rather than the label.
     */
    private fun hasValue(data: AdditionalData?): Boolean =
        (data?.key ?: data?.value).let { !it.isNullOrBlank() && it != false.toString() }

    private fun fieldView(
        field: GetAdditionalFieldsQuery.AdditionalRegistrationField,
        save: (AdditionalData) -> Unit
    ): View {
        // What was entered before, when the user comes back to this step.
        val entered = viewModel.additionalFieldData[field.name()]
        // type() is compared with the enum names. Any other type, null included, gets a text
        // input.
        return when (field.type()) {
            AdditionalDataType.checkbox.name -> CheckBox(requireContext()).apply {
                text = field.description()
                // A box shows as checked only when the saved value is exactly "true".
                isChecked = entered?.value == true.toString()
                setOnCheckedChangeListener { _, checked ->
                    save(AdditionalData(AdditionalDataType.checkbox, checked.toString()))
                }
            }
            AdditionalDataType.entitySelect.name -> RadioGroup(requireContext()).apply {
                addView(TextView(context).apply { text = field.description() })
                // A null options string is passed on as "[]" rather than null.
                viewModel.parseEntitySelectionList(field.options() ?: "[]").forEach { item ->
                    addView(RadioButton(context).apply {
                        text = item.label
                        isChecked = entered?.key == item.id
                        // Saving happens on click rather than on a change of checked state, so
                        // restoring isChecked above writes nothing. The RadioGroup unchecks the
                        // other buttons.
                        setOnClickListener {
                            save(AdditionalData(AdditionalDataType.entitySelect, item.label, item.id))
                        }
                    })
                }
            }
            else -> TextInputLayout(requireContext()).apply {
                hint = field.description()
                addView(TextInputEditText(context).apply {
                    // The saved text is set before the watcher below is attached, so refilling
                    // does not save again.
                    setText(entered?.value)
                    // Every change saves, including empty text, which hasValue treats as missing.
                    doAfterTextChanged { save(AdditionalData(AdditionalDataType.text, it?.toString())) }
                })
            }
        }
    }
}
