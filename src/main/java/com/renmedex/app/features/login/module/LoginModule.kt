/*
 * Declares the Dagger Android injectors for the log-in, password-reset, registration and
 * onboarding screens. Each @ContributesAndroidInjector method makes Dagger generate a subcomponent
 * that can inject that activity or fragment type. Activities are scoped with PerActivity and
 * fragments with PerFragment, so bindings in those scopes live as long as the screen they belong
 * to. The included module adds LoginAuth0Activity's injector next to these.
 */
package com.renmedex.app.features.login.module

import com.renmedex.app.base.di.PerActivity
import com.renmedex.app.base.di.PerFragment
import com.renmedex.app.features.login.login.LoginActivity
import com.renmedex.app.features.login.login.LoginFragment
import com.renmedex.app.features.login.pwreset.PasswordResetActivity
import com.renmedex.app.features.login.registration.RegisterActivity
import com.renmedex.app.features.login.registration.RegisterStartFragment
import com.renmedex.app.features.login.registration.onboarding.AdditionalFieldsOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.FinishOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.TextOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.country.CountryOnboardingFragment
import com.renmedex.app.features.login.registration.onboarding.gender.GenderOnboardingFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** Log-in and registration; LoginAuth0Activity's injector is checked in. */
@Module(includes = [LoginModule_ProvideLoginAuth0Activity::class])
interface LoginModule {

    @PerActivity
    @ContributesAndroidInjector
    fun provideLoginActivity(): LoginActivity

    @PerFragment
    @ContributesAndroidInjector
    fun provideLoginFragment(): LoginFragment

    @PerActivity
    @ContributesAndroidInjector
    fun providePasswordResetActivity(): PasswordResetActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideRegisterActivity(): RegisterActivity

    /**
     * This method and the five below cover each fragment class that OnboardingNavigationHelper
     * places in a graph: the start screen, the country, text and gender steps, the
     * additional-fields step and the finish step.
     */
    @PerFragment
    @ContributesAndroidInjector
    fun provideRegisterStartFragment(): RegisterStartFragment

    @PerFragment
    @ContributesAndroidInjector
    fun provideCountryOnboardingFragment(): CountryOnboardingFragment

    @PerFragment
    @ContributesAndroidInjector
    fun provideTextOnboardingFragment(): TextOnboardingFragment

    @PerFragment
    @ContributesAndroidInjector
    fun provideGenderOnboardingFragment(): GenderOnboardingFragment

    @PerFragment
    @ContributesAndroidInjector
    fun provideAdditionalFieldsOnboardingFragment(): AdditionalFieldsOnboardingFragment

    @PerFragment
    @ContributesAndroidInjector
    fun provideFinishOnboardingFragment(): FinishOnboardingFragment
}
