/*
 * Supplies the gender edit activity's dependencies under Dagger's MembersInjector contract. The
 * three providers are captured once at construction. Each injectMembers call then pulls one value
 * from each provider and passes it to a static helper on BaseActivity_MembersInjector. This class
 * sets only those base activity members.
 */
package com.renmedex.app.settings.edit;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.permission.PermissionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GenderSettingsEditActivity_MembersInjector implements MembersInjector<GenderSettingsEditActivity> {
  /**
   * Providers are stored rather than values, so each injection asks for a new lookup; whether that
   * returns a shared or a fresh object depends on how the binding is scoped.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  public GenderSettingsEditActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider) {
    // Nothing is null-checked here; a null provider only fails later, with a NullPointerException,
    // when injectMembers calls get() on it.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<GenderSettingsEditActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider) {
    return new GenderSettingsEditActivity_MembersInjector(
        viewModelFactoryProvider,
        permissionManagerProvider,
        supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(GenderSettingsEditActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
