/*
 * Injects a CitySettingsEditActivity with the three base activity members and a login service.
 * This class has no inject method of its own. The login service is written through the base
 * settings edit activity's injector, which compiles only because the city activity is a subtype of
 * BaseSettingsEditActivity.
 */
package com.renmedex.app.settings.edit;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CitySettingsEditActivity_MembersInjector implements MembersInjector<CitySettingsEditActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * Holds four providers with no null check, so a null one fails only when injectMembers calls
   * get() on it.
   */
  public CitySettingsEditActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Passes its four arguments on unchanged, in constructor order.
   */
  public static MembersInjector<CitySettingsEditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    return new CitySettingsEditActivity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider, loginServiceProvider);
  }

  /**
   * Calls get() on every provider again on each injection, so each activity instance receives
   * whatever the bindings yield at that time.
   */
  @Override
  public void injectMembers(CitySettingsEditActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Reuses the shared static writer instead of assigning here, so the loginService field is
    // reached through the base type.
    BaseSettingsEditActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
  }
}
