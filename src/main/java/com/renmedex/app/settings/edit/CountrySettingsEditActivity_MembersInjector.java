/*
 * Sets up a CountrySettingsEditActivity entirely through the base activity's injector. The
 * ViewModel factory, permission manager and fragment injector each come from a stored javax.inject
 * Provider on every injectMembers call.
 */
package com.renmedex.app.settings.edit;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Like the gender injector, and unlike the other settings edit injectors, this one takes no login
 * service provider. Only the three base activity members are injected here.
 */
public final class CountrySettingsEditActivity_MembersInjector implements MembersInjector<CountrySettingsEditActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  /**
   * Stores the three providers without checks, so a null one throws a NullPointerException only
   * when injectMembers reaches its get().
   */
  public CountrySettingsEditActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same argument order.
   */
  public static MembersInjector<CountrySettingsEditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider) {
    return new CountrySettingsEditActivity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider);
  }

  /**
   * The three writes run in a fixed order, and if a get() throws, the members after it stay unset.
   */
  @Override
  public void injectMembers(CountrySettingsEditActivity instance) {
    // The factory reaches the activity only through BaseActivity_MembersInjector, because this
    // class defines no inject methods of its own.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
