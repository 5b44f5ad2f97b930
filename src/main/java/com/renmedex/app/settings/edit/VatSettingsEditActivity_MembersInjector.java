/*
 * Sets the injected members of the VAT edit activity under Dagger's MembersInjector contract. Four
 * providers are fixed at construction. Each injectMembers call looks up every provider once and
 * passes the value to a static helper. Three values go to BaseActivity_MembersInjector, and the
 * login service goes to BaseSettingsEditActivity_MembersInjector, with the activity-base members
 * injected before the login service.
 */
package com.renmedex.app.settings.edit;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VatSettingsEditActivity_MembersInjector implements MembersInjector<VatSettingsEditActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  /**
   * Used solely by the last step of injectMembers, which goes through the settings-edit base's
   * helper rather than the activity base's.
   */
  private final Provider<LoginService> loginServiceProvider;

  public VatSettingsEditActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    // No validation happens here; passing a null provider defers the failure to a
    // NullPointerException inside injectMembers.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<VatSettingsEditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    return new VatSettingsEditActivity_MembersInjector(
        viewModelFactoryProvider,
        permissionManagerProvider,
        supportFragmentInjectorProvider,
        loginServiceProvider);
  }

  @Override
  public void injectMembers(VatSettingsEditActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseSettingsEditActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
  }
}
