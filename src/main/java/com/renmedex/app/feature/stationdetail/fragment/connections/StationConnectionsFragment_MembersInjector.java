/*
 * Fills the injectable fields of a StationConnectionsFragment from four providers kept since
 * construction. injectMembers first sets the ViewModelProvider.Factory through the base-fragment
 * injector. It then assigns the login service, feature configuration and charging-start helper
 * directly to the fragment's fields. Each call asks every provider for a value anew, so injecting
 * twice can hand over different objects when a provider is not scoped. The static inject methods
 * make the same assignments one field at a time.
 */
package com.renmedex.app.feature.stationdetail.fragment.connections;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseFragment_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.charging_start.ChargingStartHelper;
import com.renmedex.model.branding.FeatureConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationConnectionsFragment_MembersInjector implements MembersInjector<StationConnectionsFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<ChargingStartHelper> chargingStartHelperProvider;

  public StationConnectionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<ChargingStartHelper> chargingStartHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.chargingStartHelperProvider = chargingStartHelperProvider;
  }

  public static MembersInjector<StationConnectionsFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<LoginService> loginServiceProvider, Provider<FeatureConfig> featureConfigProvider,
      Provider<ChargingStartHelper> chargingStartHelperProvider) {
    return new StationConnectionsFragment_MembersInjector(factoryProvider, loginServiceProvider, featureConfigProvider, chargingStartHelperProvider);
  }

  @Override
  public void injectMembers(StationConnectionsFragment instance) {
    // The inherited field is filled through BaseFragment_MembersInjector's helper rather than by
    // direct assignment here.
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectFeatureConfig(instance, featureConfigProvider.get());
    injectChargingStartHelper(instance, chargingStartHelperProvider.get());
  }

  public static void injectLoginService(StationConnectionsFragment instance,
      LoginService loginService) {
    // The value is stored as given, with no null check.
    instance.loginService = loginService;
  }

  public static void injectFeatureConfig(StationConnectionsFragment instance,
      FeatureConfig featureConfig) {
    instance.featureConfig = featureConfig;
  }

  public static void injectChargingStartHelper(StationConnectionsFragment instance,
      ChargingStartHelper chargingStartHelper) {
    instance.chargingStartHelper = chargingStartHelper;
  }
}
