/*
 * Fills the dependency fields of a MapFragment from nine javax.inject Providers stored at
 * construction. injectMembers calls get() on each provider in turn. The ViewModel factory goes
 * through the base fragment's injector, and the other eight values are set by this class's static
 * methods, each a plain field assignment. Unlike in the main activity's injector, the permission
 * manager is written by this class to a field reached on the fragment, not through a base
 * injector.
 */
package com.renmedex.app.features.map.ui;

import androidx.lifecycle.ViewModelProvider;

import com.davidmedenjak.auth.manager.OAuthAccountManager;
import com.renmedex.app.base.AppSchedulers;
import com.renmedex.app.base.BaseFragment_MembersInjector;
import com.renmedex.app.base.LocationProvider;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;
import com.renmedex.app.base.pref.GeneralSettings;
import com.renmedex.model.branding.BrandingConfig;
import com.renmedex.model.branding.FeatureConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers only, so each injection asks them afresh for values.
 */
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Named locationProvider, but holds a javax.inject Provider of LocationProvider. In
   * injectMembers, locationProvider.get() reads this field, while the parameter of the same name
   * in injectLocationProvider is the LocationProvider value itself.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<BrandingConfig> brandingConfigProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<OAuthAccountManager> accountManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GeneralSettings> generalSettingsProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * No argument is checked, so a null provider fails only when injectMembers calls get() on it,
   * with a NullPointerException.
   */
  public MapFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AppSchedulers> schedulersProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BrandingConfig> brandingConfigProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<OAuthAccountManager> accountManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeneralSettings> generalSettingsProvider,
      Provider<LoginService> loginServiceProvider) {
    this.factoryProvider = factoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.locationProvider = locationProvider;
    this.brandingConfigProvider = brandingConfigProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.generalSettingsProvider = generalSettingsProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Forwards its nine arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<MapFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AppSchedulers> schedulersProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BrandingConfig> brandingConfigProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<OAuthAccountManager> accountManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GeneralSettings> generalSettingsProvider,
      Provider<LoginService> loginServiceProvider) {
    return new MapFragment_MembersInjector(factoryProvider, schedulersProvider, locationProvider, brandingConfigProvider, featureConfigProvider, accountManagerProvider, permissionManagerProvider, generalSettingsProvider, loginServiceProvider);
  }

  /**
   * Runs the base fragment's injection first, then sets this fragment's own fields in declaration
   * order. An exception from any get() leaves the fields after it unset.
   */
  @Override
  public void injectMembers(MapFragment instance) {
    // factoryProvider feeds the base fragment's injector, so the ViewModel factory is the one
    // member this class does not set itself.
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectBrandingConfig(instance, brandingConfigProvider.get());
    injectFeatureConfig(instance, featureConfigProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectGeneralSettings(instance, generalSettingsProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Every inject method here assigns the field directly, which requires the matching MapFragment
   * field to be visible from this package. A null value is stored without any check.
   */
  public static void injectSchedulers(MapFragment instance, AppSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectLocationProvider(MapFragment instance,
      LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectBrandingConfig(MapFragment instance, BrandingConfig brandingConfig) {
    instance.brandingConfig = brandingConfig;
  }

  public static void injectFeatureConfig(MapFragment instance, FeatureConfig featureConfig) {
    instance.featureConfig = featureConfig;
  }

  public static void injectAccountManager(MapFragment instance,
      OAuthAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPermissionManager(MapFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectGeneralSettings(MapFragment instance,
      GeneralSettings generalSettings) {
    instance.generalSettings = generalSettings;
  }

  public static void injectLoginService(MapFragment instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
