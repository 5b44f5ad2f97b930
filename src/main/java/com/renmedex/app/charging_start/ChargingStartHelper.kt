/*
 * Decides whether charging can start on a chosen connector and where to send the user. The
 * connector's display hint and state are checked first, and either can block the start with a
 * non-cancelable error dialog. Only after both pass does it consult the login service and feature
 * config: a real user opens the tariff picker, an anonymous user opens the rate picker when direct
 * payment is enabled, and anyone else is offered a login prompt.
 */
package com.renmedex.app.charging_start

import androidx.fragment.app.FragmentActivity
import com.auth0.android.result.Credentials
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.charging_start.rates.RatePickerActivity
import com.renmedex.app.charging_start.tarifs.TarifPickerActivity
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.model.charging.ChargingSimpleState
import com.renmedex.model.charging.DisplayHint
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChargingStartHelper @Inject constructor(
    private val featureConfig: FeatureConfig,
    private val loginService: LoginService
) {

    fun startNewChargingActivity(
        activity: FragmentActivity,
        stationId: String,
        connectorId: String,
        evseId: String,
        connectorState: ChargingSimpleState,
        requestCode: Int? = null,
        displayHint: DisplayHint? = null,
        onLoginSuccess: (Credentials) -> Unit = {}
    ) {
        // The display-only hint is checked before the connector state, so such a connector gets
        // its own message even when it is AVAILABLE.
        if (displayHint == DisplayHint.DISPLAY_ONLY) {
            activity.showErrorDialog(
                activity.getString(R.string.network_error_generic),
                activity.getString(R.string.dialog_message_connector_display_only),
                negativeButton = 0,
                cancelable = false
            )
        } else if (connectorState != ChargingSimpleState.AVAILABLE) {
            activity.showErrorDialog(
                activity.getString(R.string.network_error_generic),
                activity.getString(R.string.charging_station_unavailable_error),
                negativeButton = 0,
                cancelable = false
            )
        } else {
            // A real login takes precedence over the anonymous check, and the tariff picker
            // receives no evseId.
            if (loginService.isRealUserLoggedIn()) {
                val intent = TarifPickerActivity.newIntent(activity, stationId, connectorId)
                // A null request code starts the picker without expecting a result back.
                if (requestCode == null) {
                    activity.startActivity(intent)
                } else {
                    activity.startActivityForResult(intent, requestCode)
                }
            } else if (loginService.isAnonymousLoggedIn() && featureConfig.directPayment) {
                // Reached only for anonymous users with directPayment enabled, and this is the
                // only path that passes evseId.
                val intent = RatePickerActivity.newIntent(activity, stationId, connectorId, evseId)
                if (requestCode == null) {
                    activity.startActivity(intent)
                } else {
                    activity.startActivityForResult(intent, requestCode)
                }
            } else {
                // Login runs only when the positive button is pressed; a successful login goes to
                // onLoginSuccess, and a failure is only logged through Timber.
                activity.showErrorDialog(
                    message = activity.getString(R.string.charging_anonymous_error_message),
                    positiveButton = R.string.login_button,
                    positiveAction = {
                        loginService.showLoginUi(activity)
                            .subscribe(
                                { onLoginSuccess(it) },
                                { Timber.e(it) })
                    },
                    negativeButton = R.string.global_button_cancel
                )
            }
        }
    }
}
