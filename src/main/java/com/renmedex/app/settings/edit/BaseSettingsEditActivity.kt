/*
 * Provides a shared single-text-field screen for editing one settings value. In onCreate a
 * subclass supplies the title, subtitle, hint, icon, input type, initial value and save action
 * through loadViewProperties, and the save button gets a SettingsEditClickListener built from
 * those properties. While the user types, the button is enabled only when validateInput accepts
 * the text. showLoadingState and onError swap the button and a progress bar during and after a
 * save.
 */
package com.renmedex.app.settings.edit

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.settings.R
import com.renmedex.app.ui.extensions.showErrorDialog
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

abstract class BaseSettingsEditActivity : BaseActivity() {

    @Inject
    lateinit var loginService: LoginService

    /**
     * Read on each access, so it reflects the login state at that moment rather than at creation.
     */
    val isCompany
        get() = loginService.isCompanyLoggedIn()

    protected lateinit var viewModel: SettingsEditViewModel

    private val destroyDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_text_settings_edit)

        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SettingsEditViewModel::class.java)

        // Must run after viewModel is assigned, since subclasses such as the city screen pass a
        // viewModel method reference as the save action.
        val properties = loadViewProperties()

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.title = properties.title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.tvSettingsEditTextSubtitle).text = properties.subtitle

        val ilSettingsEditText = findViewById<TextInputLayout>(R.id.ilSettingsEditText)
        ilSettingsEditText.hint = properties.hint
        ilSettingsEditText.startIconDrawable =
            properties.drawable?.let { ContextCompat.getDrawable(this, it) }

        findViewById<TextInputEditText>(R.id.etSettingsEditText).inputType = properties.inputtype
        findViewById<TextInputEditText>(R.id.etSettingsEditText).setText(properties.value)

        if (properties.isPassword) {
            ilSettingsEditText.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }

        findViewById<MaterialButton>(R.id.btnSettingsEditText).setOnClickListener(SettingsEditClickListener(this, properties))

        // RxBinding's afterTextChangeEvents emits once on subscribe, so the prefilled value is
        // checked at once and a blank starting value leaves the button disabled.
        destroyDisposable += onTextChange()
            .subscribe { input ->
                findViewById<MaterialButton>(R.id.btnSettingsEditText).isEnabled = validateInput(input)
            }
    }

    internal fun showLoadingState() {
        findViewById<MaterialButton>(R.id.btnSettingsEditText).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbSettingsEditText).visibility = View.VISIBLE
    }

    /**
     * Brings the button back so the user can retry, undoing showLoadingState.
     */
    internal fun onError() {
        findViewById<MaterialButton>(R.id.btnSettingsEditText).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.pbSettingsEditText).visibility = View.GONE

        showErrorDialog(
            getString(R.string.network_error_generic),
            getString(R.string.network_error_posting_failed)
        )
    }

    private fun onTextChange(): Observable<CharSequence> {
        return findViewById<TextInputEditText>(R.id.etSettingsEditText).afterTextChangeEvents().map(OnTextChangeMapper)
    }

    abstract fun loadViewProperties(): SettingsEditProperties

    /**
     * The default rule rejects empty and whitespace-only text, so "  " disables the button.
     * Subclasses may override it.
     */
    open fun validateInput(input: CharSequence): Boolean {
        return !input.isBlank()
    }

    override fun onDestroy() {
        destroyDisposable.clear()
        super.onDestroy()
    }
}
