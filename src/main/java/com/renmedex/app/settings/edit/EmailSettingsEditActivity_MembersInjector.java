/*
 * Injects an EmailSettingsEditActivity. The ViewModel factory, permission manager and fragment
 * injector go through the base activity's injector, then the login service goes through
 * BaseSettingsEditActivity_MembersInjector's static method. Passing this instance there compiles
 * only because the email activity is a subtype of BaseSettingsEditActivity.
 */
package com.renmedex.app.settings.edit;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EmailSettingsEditActivity_MembersInjector implements MembersInjector<EmailSettingsEditActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * Provider arguments are kept without checks, so a null one fails with a NullPointerException on
   * the first injectMembers call.
   */
  public EmailSettingsEditActivity_MembersInjector(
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
   * Static factory that forwards its four arguments to the constructor in order. The distinct type
   * arguments stop two providers from being swapped, because a swap fails at compile time.
   */
  public static MembersInjector<EmailSettingsEditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<LoginService> loginServiceProvider) {
    return new EmailSettingsEditActivity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider, loginServiceProvider);
  }

  /**
   * Calls get() on each provider once per injection, base members first and the login service
   * last. An exception from one leaves the following fields unset.
   */
  @Override
  public void injectMembers(EmailSettingsEditActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    BaseSettingsEditActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
  }
}
