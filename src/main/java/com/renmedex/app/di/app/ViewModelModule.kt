/*
 * Binds ViewModelFactory as the app's ViewModelProvider.Factory and puts each view model into the
 * map the factory reads, keyed by its class through ViewModelKey.
 */
package com.renmedex.app.di.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renmedex.app.base.di.ViewModelFactory
import com.renmedex.app.base.di.ViewModelKey
import com.renmedex.app.charging_start.tarifs.TarifPickerViewModel
import com.renmedex.app.features.login.login.LoginViewModel
import com.renmedex.app.features.login.registration.RegisterViewModel
import com.renmedex.app.settings.SettingsViewModel
import com.renmedex.app.settings.deleteaccount.DeleteAccountViewModel
import com.renmedex.app.settings.edit.SettingsEditViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ViewModelModule {

    /**
     * Every view model asked of the factory needs an entry in that map, or create throws.
     */
    @Binds
    fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    fun loginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModel::class)
    fun registerViewModel(viewModel: RegisterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    fun settingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsEditViewModel::class)
    fun settingsEditViewModel(viewModel: SettingsEditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeleteAccountViewModel::class)
    fun deleteAccountViewModel(viewModel: DeleteAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TarifPickerViewModel::class)
    fun tarifPickerViewModel(viewModel: TarifPickerViewModel): ViewModel
}
