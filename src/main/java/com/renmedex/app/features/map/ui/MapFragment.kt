/*
 * Declares a fragment that holds eight dependencies filled in by injection and adds no behaviour
 * of its own. Each field is lateinit, so reading one before the injector has run throws
 * UninitializedPropertyAccessException.
 */
package com.renmedex.app.features.map.ui

import com.davidmedenjak.auth.manager.OAuthAccountManager
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.base.LocationProvider
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.base.permission.PermissionManager
import com.renmedex.app.base.pref.GeneralSettings
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.branding.FeatureConfig
import javax.inject.Inject

/** The map screen lies outside this part of the app: only the fields its injector sets. */
class MapFragment : BaseFragment() {
    /**
     * Every field stays unset until injection, so any code that reads these fields must run after
     * the injector has filled this fragment.
     */
    @Inject lateinit var schedulers: AppSchedulers
    @Inject lateinit var locationProvider: LocationProvider
    @Inject lateinit var brandingConfig: BrandingConfig
    @Inject lateinit var featureConfig: FeatureConfig
    @Inject lateinit var accountManager: OAuthAccountManager
    @Inject lateinit var permissionManager: PermissionManager
    @Inject lateinit var generalSettings: GeneralSettings
    @Inject lateinit var loginService: LoginService
}
