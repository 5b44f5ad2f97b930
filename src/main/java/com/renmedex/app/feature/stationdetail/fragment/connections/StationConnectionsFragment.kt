package com.renmedex.app.feature.stationdetail.fragment.connections

import com.renmedex.app.base.BaseFragment
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.charging_start.ChargingStartHelper
import com.renmedex.model.branding.FeatureConfig
import javax.inject.Inject

/** The station detail screen lies outside this part of the app: only the fields its injector sets. */
class StationConnectionsFragment : BaseFragment() {
    /**
     * Set by BaseFragment in onAttach; reading them earlier throws for an uninitialized lateinit.
     */
    @Inject lateinit var loginService: LoginService
    @Inject lateinit var featureConfig: FeatureConfig
    @Inject lateinit var chargingStartHelper: ChargingStartHelper
}
