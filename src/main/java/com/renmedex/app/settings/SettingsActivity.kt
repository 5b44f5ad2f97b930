/*
 * Runs the settings screen: a RecyclerView list driven by SettingsController, filled first from
 * the locally stored profile and then from four view-model streams (whether payments exist,
 * whether the payment method is a credit card, the bank type, and server key/value settings).
 * Every list action comes back through the SettingsView callbacks and opens an edit screen, a web
 * view, a dialog or a login/logout flow. The four subscriptions are collected in destroyDisposable
 * and cleared in onDestroy. The profile is reloaded on every resume. A successful account deletion
 * starts the logout UI and closes the screen.
 */
package com.renmedex.app.settings

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.allaboutapps.a3utilities.A3Intent
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.base.extensions.openWebview
import com.renmedex.app.features.login.pwreset.PasswordResetActivity
import com.renmedex.app.settings.deleteaccount.DeleteAccountActivity
import com.renmedex.app.settings.edit.CitySettingsEditActivity
import com.renmedex.app.settings.edit.CountrySettingsEditActivity
import com.renmedex.app.settings.edit.EmailSettingsEditActivity
import com.renmedex.app.settings.edit.FirstnameSettingsEditActivity
import com.renmedex.app.settings.edit.GenderSettingsEditActivity
import com.renmedex.app.settings.edit.LastnameSettingsEditActivity
import com.renmedex.app.settings.edit.StreetSettingsEditActivity
import com.renmedex.app.settings.edit.VatSettingsEditActivity
import com.renmedex.app.settings.edit.ZipSettingsEditActivity
import com.renmedex.app.settings.edit.creditcard.CreditCardEditActivity
import com.renmedex.app.settings.thirdpartyservices.ThirdPartyServicesActivity
import com.renmedex.app.ui.extensions.showChargerDialog
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.networking.queries.graphql.SettingsQuery
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class SettingsActivity : BaseActivity(), SettingsView {

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var featureConfig: FeatureConfig

    @Inject
    lateinit var brandingConfig: BrandingConfig

    /**
     * Both lateinit properties are assigned in onCreate, so a callback that runs before then would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SettingsViewModel
    private lateinit var controller: SettingsController


    /**
     * Matched in onActivityResult to tell the delete-account result apart from any other result.
     */
    private val REQUEST_CODE_DELETE_ACCOUNT = 1

    /**
     * Holds the onCreate subscriptions so they can be cleared together in onDestroy; after that
     * their callbacks no longer update the controller.
     */
    private val destroyDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.settings_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // ViewModelProviders scopes the ViewModel to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
        // The controller must exist before its adapter is attached to the RecyclerView and before
        // any of its fields are set below.
        controller = SettingsController(this, this)
        findViewById<RecyclerView>(R.id.rvSettings).apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            itemAnimator = DefaultItemAnimator()
            adapter = controller.adapter
        }

        // Shows the cached profile at once; onResume replaces it after the user data has been
        // reloaded.
        controller.profile = loginService.loadLocalProfile()

        Timber.i("loadSetting start")

        // Each stream sets one controller field on its own, so a failure in one does not stop the
        // others; every failure shows the same generic network toast and is logged.
        destroyDisposable += viewModel.hasPayments()
                .subscribe({
                    controller.hasPayment = it
                }, {
                    Toast.makeText(this, R.string.network_error_generic, Toast.LENGTH_LONG).show()
                    Timber.e(it)
                })

        destroyDisposable += viewModel.loadPaymentMethod()
                .subscribe({
                    controller.hasCreditCardPayment = it
                }, {
                    Toast.makeText(this, R.string.network_error_generic, Toast.LENGTH_LONG).show()
                    Timber.e(it)
                })

        destroyDisposable += viewModel.loadPaymentBankType()
                .subscribe({
                    controller.paymentBankType = it
                }, {
                    Toast.makeText(this, R.string.network_error_generic, Toast.LENGTH_LONG).show()
                    Timber.e(it)
                })

        // The settings arrive as a key/value list. Only the keys "imprint", "gdpr" and "toc" are
        // read. firstOrNull takes the first entry if a key repeats, and a missing key or a null
        // value leaves that controller URL as it was.
        destroyDisposable += viewModel.loadSettings()
                .subscribe({ settings ->

                    Timber.i("loadSetting end ${settings.size} ${settings.joinToString(separator = ", ") { "${it.key()}: ${it.value()}" }}")
                    settings.firstOrNull { it.key() == "imprint" }
                            ?.value()
                            ?.let { controller.imprintUrl = it }
                    settings.firstOrNull { it.key() == "gdpr" }
                            ?.value()
                            ?.let { controller.gdprUrl = it }
                    settings.firstOrNull { it.key() == "toc" }
                            ?.value()
                            ?.let { controller.tocUrl = it }
                }, {
                    Toast.makeText(this, R.string.network_error_generic, Toast.LENGTH_LONG).show()
                    Timber.e(it)
                })


    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after an edit screen closes. The
        // callback re-reads the locally stored profile, which loadUserdata is expected to have
        // refreshed.
        loginService.loadUserdata { controller.profile = loginService.loadLocalProfile() }
    }

    override fun onEditMail() {
        startActivity(Intent(this, EmailSettingsEditActivity::class.java))
    }

    override fun onEditPassword() {
        startActivity(PasswordResetActivity.newIntent(this))
    }

    override fun onEditGender() {
        startActivity(Intent(this, GenderSettingsEditActivity::class.java))
    }

    override fun onEditFirstname() {
        startActivity(Intent(this, FirstnameSettingsEditActivity::class.java))
    }

    override fun onEditLastname() {
        startActivity(Intent(this, LastnameSettingsEditActivity::class.java))
    }

    override fun onEditStreet() {
        startActivity(Intent(this, StreetSettingsEditActivity::class.java))
    }

    override fun onEditCity() {
        startActivity(Intent(this, CitySettingsEditActivity::class.java))
    }

    override fun onEditZip() {
        startActivity(Intent(this, ZipSettingsEditActivity::class.java))
    }

    override fun onEditCountry() {
        startActivity(Intent(this, CountrySettingsEditActivity::class.java))
    }

    override fun onEditVat() {
        startActivity(Intent(this, VatSettingsEditActivity::class.java))
    }

    /**
     * Shows the imprint, privacy or terms URLs that the controller received from loadSettings
     * inside an in-app web view.
     */
    override fun onOpenUrl(title: String, url: String) {
        openWebview(title = title, input = url)
    }

    override fun onDisable3rdPartyServices() {
        startActivity(Intent(this, ThirdPartyServicesActivity::class.java))
    }

    /**
     * Started for a result so that onActivityResult can log out and close this screen once the
     * deletion is confirmed.
     */
    override fun onDeleteAccount() {
        startActivityForResult(Intent(this, DeleteAccountActivity::class.java), REQUEST_CODE_DELETE_ACCOUNT)
    }

    /**
     * Lets the controller ask whether the rows meant for a real (non-anonymous) user should be
     * shown.
     */
    override fun showRealUserSettings(): Boolean {
        return loginService.isRealUserLoggedIn()
    }

    /**
     * The title reads "logout" only when a user is logged in and is not anonymous. For example, an
     * anonymous session has isLoggedIn true and isAnonymousLoggedIn true, so it gets the login
     * label, the same as having no session at all.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        menu?.findItem(R.id.settings_login)?.let {
            it.title = if (loginService.isLoggedIn()) {
                if (!loginService.isAnonymousLoggedIn()) {
                    getString(R.string.settings_logout)
                } else {
                    getString(R.string.login_button)
                }
            } else {
                getString(R.string.login_button)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.settings_login) {
            onLoginOptionsItemClicked()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * With anonymous login enabled, an anonymous user or a user with no session gets the login UI
     * and a logged-in real user gets the logout UI. With it disabled, the user is logged out first
     * and then the login UI is shown. In every branch the flow's errors are only logged and the
     * screen closes straight away without waiting for the flow to finish.
     */
    private fun onLoginOptionsItemClicked() {
        if (featureConfig.hasAnonymousLogin) {
            if (loginService.isAnonymousLoggedIn()) {
                loginService.showLoginUi(this)
                        .subscribe({ }, { Timber.e(it) })
            } else {
                if (loginService.isLoggedIn()) {
                    loginService.showLogoutUi(this)
                            .subscribe({ }, { Timber.e(it) })
                } else {
                    loginService.showLoginUi(this)
                        .subscribe({}, { Timber.e(it) })
                }
            }
        } else {
            // Logging out first means the login UI that follows starts from a logged-out state.
            loginService.logout()
            loginService.showLoginUi(this)
                    .subscribe({}, { Timber.e(it) })
        }
        finish()
    }

    override fun showBankContactDialog() {
        val title = getString(R.string.payment_support_dialog_title)
        val message = getString(R.string.payment_support_dialog_message)

        // The positive action opens an email composer filled in with the recipient, subject and
        // body from the branding contact configuration.
        showChargerDialog(
                title = title,
                message = message,
                positiveButton = R.string.payment_support_contact_support_action,
                negativeButton = android.R.string.cancel,
                positiveAction = {
                    A3Intent.openEmailActivity(this,
                        brandingConfig.contact.emailRecipient,
                        brandingConfig.contact.emailSubject,
                        brandingConfig.contact.emailBody,
                        "")
                },
                imageRes = R.drawable.illu_header_help
        )
    }

    override fun showCreditCardDetails() {
        startActivity(CreditCardEditActivity.newIntent(this))
    }

    override fun onDestroy() {
        // clear() disposes every pending subscription and is called before super.onDestroy, so no
        // result reaches the controller of a destroyed activity.
        destroyDisposable.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the delete-account screen leads to the logout UI and finish; a
        // cancelled deletion leaves the settings screen open.
        if (requestCode == REQUEST_CODE_DELETE_ACCOUNT && resultCode == RESULT_OK) {
            loginService.showLogoutUi(this)
                    .subscribe({ }, { Timber.e(it) })
            finish()
        }
    }
}
