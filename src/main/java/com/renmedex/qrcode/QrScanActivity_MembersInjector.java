/*
 * Fills the dependency fields of a QrScanActivity from Dagger providers. The constructor only
 * stores the six providers, and each `injectMembers` call asks every provider for a value once.
 * The three members shared with the base activity are set through `BaseActivity_MembersInjector`
 * first. The scan API, charging start helper and schedulers are then assigned through this class's
 * static methods, which callers can also use to set one field without an instance.
 */
package com.renmedex.qrcode;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.AppSchedulers;
import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.permission.PermissionManager;
import com.renmedex.app.charging_start.ChargingStartHelper;
import com.renmedex.networking.services.ConnectorsApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class QrScanActivity_MembersInjector implements MembersInjector<QrScanActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  private final Provider<ConnectorsApi> scanApiProvider;

  private final Provider<ChargingStartHelper> chargingStartHelperProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * No provider is resolved here, so nothing is fetched until `injectMembers` runs. An unscoped
   * provider therefore gives each injected activity its own instance.
   */
  public QrScanActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<ConnectorsApi> scanApiProvider,
      Provider<ChargingStartHelper> chargingStartHelperProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.scanApiProvider = scanApiProvider;
    this.chargingStartHelperProvider = chargingStartHelperProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Same as calling the constructor; it returns the result typed as the `MembersInjector`
   * interface.
   */
  public static MembersInjector<QrScanActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<ConnectorsApi> scanApiProvider,
      Provider<ChargingStartHelper> chargingStartHelperProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new QrScanActivity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider, scanApiProvider, chargingStartHelperProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(QrScanActivity instance) {
    // Base-class fields are filled before the subclass fields. The order only decides the sequence
    // of `get()` calls, since each value goes into a separate field.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Each provider's `get()` result is passed straight through with no null check, so a null from
    // a provider ends up in the field.
    injectScanApi(instance, scanApiProvider.get());
    injectChargingStartHelper(instance, chargingStartHelperProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Assigns the field directly, so `scanApi` must be non-private in `QrScanActivity` for this to
   * compile; the same holds for the other two fields below.
   */
  public static void injectScanApi(QrScanActivity instance, ConnectorsApi scanApi) {
    instance.scanApi = scanApi;
  }

  public static void injectChargingStartHelper(QrScanActivity instance,
      ChargingStartHelper chargingStartHelper) {
    instance.chargingStartHelper = chargingStartHelper;
  }

  public static void injectSchedulers(QrScanActivity instance, AppSchedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
