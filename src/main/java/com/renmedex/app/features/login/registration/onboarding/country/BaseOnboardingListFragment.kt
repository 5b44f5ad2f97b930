/*
 * Base for onboarding list screens; each subclass decides where navigate leads.
 */
package com.renmedex.app.features.login.registration.onboarding.country

import com.renmedex.app.base.BaseFragment

abstract class BaseOnboardingListFragment : BaseFragment() {
    abstract fun navigate()
}
