/*
 * Registers the settings screens with dagger.android: each @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent and injector factory for the returned activity or fragment.
 * Nothing calls these methods; Dagger reads only their return types and scope annotations.
 * Activities get @PerActivity and fragments get @PerFragment, so scoped bindings last as long as
 * one screen. A screen that calls AndroidInjection without an entry here fails at runtime because
 * no injector factory is bound for it.
 */
package com.renmedex.app.settings.module

import com.renmedex.app.base.di.PerActivity
import com.renmedex.app.base.di.PerFragment
import com.renmedex.app.settings.SettingsActivity
import com.renmedex.app.settings.deleteaccount.DeleteAccountActivity
import com.renmedex.app.settings.deleteaccount.DeleteAccountFragment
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
import com.renmedex.app.settings.thirdpartyservices.ThirdPartyInfoFragment
import com.renmedex.app.settings.thirdpartyservices.ThirdPartyServicesActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An interface is enough because every member is abstract; the module only takes effect once a
 * component includes it.
 */
@Module
interface SettingsModule {

    @PerActivity
    @ContributesAndroidInjector
    fun provideSettingsActivity(): SettingsActivity

    /**
     * Declared flat beside the activities, so this fragment's subcomponent is a child of the
     * including component rather than of DeleteAccountActivity's, and it cannot see
     * activity-scoped bindings.
     */
    @PerFragment
    @ContributesAndroidInjector
    fun provideDeleteAccountFragment(): DeleteAccountFragment

    @PerActivity
    @ContributesAndroidInjector
    fun provideDeleteAccountActivity(): DeleteAccountActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideGenderSettingsEditActivity(): GenderSettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideCreditCardEditActivity(): CreditCardEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideFirstnameSettingsEditActivity(): FirstnameSettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideLastnameSettingsEditActivity(): LastnameSettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideStreetSettingsEditActivity(): StreetSettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideCitySettingsEditActivity(): CitySettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideZipSettingsEditActivity(): ZipSettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideCountrySettingsEditActivity(): CountrySettingsEditActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideVatSettingsEditActivity(): VatSettingsEditActivity

    /**
     * Same flat layout as DeleteAccountFragment: ThirdPartyInfoFragment does not inherit
     * ThirdPartyServicesActivity's scoped objects.
     */
    @PerFragment
    @ContributesAndroidInjector
    fun provideThirdPartyInfoFragment(): ThirdPartyInfoFragment

    @PerActivity
    @ContributesAndroidInjector
    fun provideThirdPartyServicesActivity(): ThirdPartyServicesActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideEmailSettingsEditActivity(): EmailSettingsEditActivity
}
