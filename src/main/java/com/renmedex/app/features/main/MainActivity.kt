/*
 * On create, the activity wires the four buttons, starts the forced-update check with the
 * installed version code, opens an anonymous session when the feature is on and nobody is logged
 * in, and subscribes to loginService.userName(). Each emitted name drives showUser. showUser sets
 * the greeting, hides log-in and registration for a real user, and shows the terms dialog once per
 * activity instance when the loaded profile has not accepted them. All subscriptions share
 * destroyDisposable and end in onDestroy.
 */
package com.renmedex.app.features.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import com.auth0.android.Auth0
import com.google.android.material.button.MaterialButton
import com.renmedex.app.R
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.base.extensions.openWebview
import com.renmedex.app.base.pref.GeneralSettings
import com.renmedex.app.features.force_update.ForceUpdate
import com.renmedex.app.features.force_update.ForceUpdateRepo
import com.renmedex.app.features.login.login.LoginActivity
import com.renmedex.app.features.login.registration.RegisterActivity
import com.renmedex.app.settings.SettingsActivity
import com.renmedex.app.ui.extensions.showAGBDialog
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.networking.services.ChargingStatisticsApi
import com.renmedex.networking.services.TermsAndConditionsApi
import com.renmedex.qrcode.QrScanActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber

/**
 * Start screen: checks for a required update, opens an anonymous session where the brand offers
 * one, asks a real user to accept the terms, and leads to charging, log-in, registration and
 * settings.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var generalSettings: GeneralSettings

    @Inject
    lateinit var brandingConfig: BrandingConfig

    @Inject
    lateinit var featureConfig: FeatureConfig

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var termsAndConditionsApi: TermsAndConditionsApi

    @Inject
    lateinit var chargingStatisticsApi: ChargingStatisticsApi

    @Inject
    lateinit var forceUpdateRepo: ForceUpdateRepo

    @Inject
    lateinit var schedulers: AppSchedulers

    @Inject
    lateinit var auth0: Auth0

    private val destroyDisposable = CompositeDisposable()

    /**
     * This is set before the dialog opens, so later userName() emissions do not open another one.
     * It is not saved in state, so a recreated activity can show the dialog again.
     */
    private var termsDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<MaterialButton>(R.id.btnScan).setOnClickListener {
            startActivity(Intent(this, QrScanActivity::class.java))
        }
        findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener {
            startActivity(LoginActivity.newIntent(this))
        }
        findViewById<MaterialButton>(R.id.btnRegister).setOnClickListener {
            startActivity(RegisterActivity.newIntent(this))
        }
        findViewById<MaterialButton>(R.id.btnSettings).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // PackageInfoCompat gives a Long. toInt keeps its low 32 bits, which equal the value while
        // it fits in an Int.
        val versionCode = PackageInfoCompat.getLongVersionCode(
            packageManager.getPackageInfo(packageName, 0)
        ).toInt()
        // The empty lambda is passed as the check's callback. The returned subscription is held
        // until onDestroy.
        destroyDisposable += ForceUpdate().checkForUpdate(forceUpdateRepo, this, versionCode, packageName) {}

        if (featureConfig.hasAnonymousLogin && !loginService.isLoggedIn()) {
            // Errors are only logged, and the screen carries on without a session.
            destroyDisposable += loginService.anonymousLogin().subscribe({}, Timber::e)
        }

        // Statuses are moved to the main thread because showUser touches views.
        destroyDisposable += loginService.userName()
            .observeOn(schedulers.main())
            .subscribe({ name -> showUser(name) }, Timber::e)
    }

    private fun showUser(name: String) {
        val realUser = loginService.isRealUserLoggedIn()
        findViewById<TextView>(R.id.tvGreeting).text =
            getString(R.string.main_greeting, name.ifBlank { brandingConfig.greetingName })
        val loggedOutVisibility = if (realUser) View.GONE else View.VISIBLE
        findViewById<View>(R.id.btnLogin).visibility = loggedOutVisibility
        // Registration is hidden when the brand has no registration feature; otherwise it follows
        // the log-in button.
        findViewById<View>(R.id.btnRegister).visibility =
            if (featureConfig.hasRegister) loggedOutVisibility else View.GONE
        // Right after a login the profile is still empty until it loads: only a loaded one tells.
        val profile = loginService.loadLocalProfile()
        // All four conditions must hold: a real user, a loaded profile (non-blank e-mail), terms
        // not accepted, and no dialog shown yet by this instance.
        if (realUser && profile.email.isNotBlank() && !profile.termsAndConditionsAccepted && !termsDialogShown) {
            termsDialogShown = true
            showTermsDialog()
        }
    }

    /** The dialog stays until the terms are accepted; its second button shows them. */
    private fun showTermsDialog() {
        // Accepting posts to the terms API and then reloads the user data; accept() errors are
        // only logged. Reading fetches the terms URL and opens it in a web view on the main
        // thread.
        showAGBDialog(
            title = getString(R.string.agreement_agb_title),
            message = getString(R.string.agreement_agb_message),
            positiveButton = R.string.agreement_accept,
            negativeButton = R.string.agreement_read,
            positiveAction = {
                destroyDisposable += termsAndConditionsApi.accept()
                    .subscribe({ loginService.loadUserdata {} }, Timber::e)
            },
            negativeAction = {
                destroyDisposable += termsAndConditionsApi.termsUrl()
                    .observeOn(schedulers.main())
                    .subscribe({ openWebview(getString(R.string.agreement_agb_title), it) }, Timber::e)
            },
            cancelable = false
        )
    }

    override fun onDestroy() {
        // Ends the update check, session, user-name and terms subscriptions together.
        destroyDisposable.clear()
        super.onDestroy()
    }
}
