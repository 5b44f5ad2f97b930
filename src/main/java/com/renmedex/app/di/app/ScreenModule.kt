/*
 * Declares which components get a generated Dagger subcomponent so that AndroidInjection can
 * inject them. Each listed activity gets one scoped @PerActivity, so a @PerActivity binding is
 * shared within one activity instance. The authenticator service gets an unscoped one.
 */
package com.renmedex.app.di.app

import com.renmedex.app.auth.HasToBeAuthenticatorService
import com.renmedex.app.base.di.PerActivity
import com.renmedex.app.charging_start.rates.RatePickerActivity
import com.renmedex.app.charging_start.success.ChargingStartSuccessActivity
import com.renmedex.app.charging_start.tarifs.TarifPickerActivity
import com.renmedex.app.contracts.create.CreateContractActivity
import com.renmedex.app.features.main.MainActivity
import com.renmedex.qrcode.QrScanActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The main screen, charging and the account service. */
@Module
interface ScreenModule {

    /**
     * An activity that has no contributor in any module fails at AndroidInjection.inject in
     * BaseActivity.onCreate, because no injector factory is bound for it.
     */
    @PerActivity
    @ContributesAndroidInjector
    fun provideMainActivity(): MainActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideQrScanActivity(): QrScanActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideTarifPickerActivity(): TarifPickerActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideRatePickerActivity(): RatePickerActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideChargingStartSuccessActivity(): ChargingStartSuccessActivity

    @PerActivity
    @ContributesAndroidInjector
    fun provideCreateContractActivity(): CreateContractActivity

    /**
     * Without a scope annotation, anything the service injects is either app-wide or new on each
     * request.
     */
    @ContributesAndroidInjector
    fun provideAuthenticatorService(): HasToBeAuthenticatorService
}
