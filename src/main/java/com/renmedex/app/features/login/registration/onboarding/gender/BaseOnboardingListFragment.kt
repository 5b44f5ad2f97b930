package com.renmedex.app.features.login.registration.onboarding.gender

import com.renmedex.app.base.BaseFragment

/** A list step of the onboarding; it decides where to go once the user picks an item or skips. */
abstract class BaseOnboardingListFragment : BaseFragment() {
    /**
     * This is called after a pick or a skip, and moves to the following step.
     */
    abstract fun navigate()
}
