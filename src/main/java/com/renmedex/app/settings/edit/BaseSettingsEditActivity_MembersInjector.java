/*
 * Injects a BaseSettingsEditActivity with three members through the base activity's injector and
 * the login service through this class's own static method. The injectors for the city, email and
 * first-name edit activities call that same static method with their own instances. As a result,
 * the loginService field is written in one place for all of these settings edit activities.
 */
package com.renmedex.app.settings.edit;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseSettingsEditActivity_MembersInjector implements MembersInjector<BaseSettingsEditActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * Providers are stored without checks, so a null one throws a NullPointerException only when
   * injectMembers calls get().
   */
  public BaseSettingsEditActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<BaseSettingsEditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    return new BaseSettingsEditActivity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider, loginServiceProvider);
  }

  /**
   * Sets the base activity members first and the login service last. A get() that throws leaves
   * the later fields unset.
   */
  @Override
  public void injectMembers(BaseSettingsEditActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Takes the base type, so it accepts any subtype. The direct assignment needs loginService to be
   * visible from this package, and a null service is stored as is.
   */
  public static void injectLoginService(BaseSettingsEditActivity instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }
}
