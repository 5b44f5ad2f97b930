/*
 * Injects a LoginAuth0Activity. Three members belonging to the base activity, the view-model
 * factory, the permission manager and the fragment dispatcher, are set through
 * BaseActivity_MembersInjector. The activity's own loginService field is assigned afterwards.
 * Providers are stored at construction, and each one is queried once per injectMembers call.
 */
package com.renmedex.app.features.login.login;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginAuth0Activity_MembersInjector implements MembersInjector<LoginAuth0Activity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  private final Provider<LoginService> loginServiceProvider;

  public LoginAuth0Activity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<LoginAuth0Activity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    return new LoginAuth0Activity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(LoginAuth0Activity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // The DispatchingAndroidInjector handed over here is the dagger.android object that looks up
    // an AndroidInjector factory by class when injection is requested through the activity.
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Writes the non-private loginService field directly. Because the method is static, any
   * LoginService can be set without building an injector.
   */
  public static void injectLoginService(LoginAuth0Activity instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
