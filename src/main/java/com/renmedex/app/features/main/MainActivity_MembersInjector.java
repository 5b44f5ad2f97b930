/*
 * Fills the dependency fields of a MainActivity from twelve javax.inject Providers held since
 * construction. injectMembers asks every provider for a value and writes it into the activity. The
 * first three values go through the base activity's injector, and the other nine go through this
 * class's static inject methods, each a single field assignment. The constructor or create must
 * run first; after that, injectMembers can run on any number of instances and calls get() again
 * each time.
 */
package com.renmedex.app.features.main;

import androidx.lifecycle.ViewModelProvider;

import com.auth0.android.Auth0;
import com.renmedex.app.base.AppSchedulers;
import com.renmedex.app.base.BaseActivity_MembersInjector;
import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.base.permission.PermissionManager;
import com.renmedex.app.base.pref.GeneralSettings;
import com.renmedex.app.features.force_update.ForceUpdateRepo;
import com.renmedex.model.branding.BrandingConfig;
import com.renmedex.model.branding.FeatureConfig;
import com.renmedex.networking.services.ChargingStatisticsApi;
import com.renmedex.networking.services.TermsAndConditionsApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds only providers, never the values they yield, so nothing obtained for one activity instance
 * is kept for the next.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the ViewModel factory, which is handed to the base activity's injector rather than
   * written to a field in this class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * The Object type argument must match the binding exactly, because DispatchingAndroidInjector
   * with another type argument is a different Provider type to the compiler.
   */
  private final Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider;

  private final Provider<GeneralSettings> generalSettingsProvider;

  private final Provider<BrandingConfig> brandingConfigProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<TermsAndConditionsApi> termsAndConditionsApiProvider;

  private final Provider<ChargingStatisticsApi> chargingStatisticsApiProvider;

  private final Provider<ForceUpdateRepo> forceUpdateRepoProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  private final Provider<Auth0> auth0Provider;

  /**
   * Stores each provider without a null check, so a null provider shows up only later, as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<GeneralSettings> generalSettingsProvider,
      Provider<BrandingConfig> brandingConfigProvider,
      Provider<FeatureConfig> featureConfigProvider, Provider<LoginService> loginServiceProvider,
      Provider<TermsAndConditionsApi> termsAndConditionsApiProvider,
      Provider<ChargingStatisticsApi> chargingStatisticsApiProvider,
      Provider<ForceUpdateRepo> forceUpdateRepoProvider, Provider<AppSchedulers> schedulersProvider,
      Provider<Auth0> auth0Provider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.generalSettingsProvider = generalSettingsProvider;
    this.brandingConfigProvider = brandingConfigProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.termsAndConditionsApiProvider = termsAndConditionsApiProvider;
    this.chargingStatisticsApiProvider = chargingStatisticsApiProvider;
    this.forceUpdateRepoProvider = forceUpdateRepoProvider;
    this.schedulersProvider = schedulersProvider;
    this.auth0Provider = auth0Provider;
  }

  /**
   * Static factory that passes its twelve arguments straight to the constructor in the same order.
   * Every provider has a distinct type argument, so swapping two of them fails to compile instead
   * of crossing fields.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> supportFragmentInjectorProvider,
      Provider<GeneralSettings> generalSettingsProvider,
      Provider<BrandingConfig> brandingConfigProvider,
      Provider<FeatureConfig> featureConfigProvider, Provider<LoginService> loginServiceProvider,
      Provider<TermsAndConditionsApi> termsAndConditionsApiProvider,
      Provider<ChargingStatisticsApi> chargingStatisticsApiProvider,
      Provider<ForceUpdateRepo> forceUpdateRepoProvider, Provider<AppSchedulers> schedulersProvider,
      Provider<Auth0> auth0Provider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, permissionManagerProvider, supportFragmentInjectorProvider, generalSettingsProvider, brandingConfigProvider, featureConfigProvider, loginServiceProvider, termsAndConditionsApiProvider, chargingStatisticsApiProvider, forceUpdateRepoProvider, schedulersProvider, auth0Provider);
  }

  /**
   * Calls get() on each provider once per injection, in the order written, so a provider that
   * builds new objects gives each activity its own. A provider that throws stops injection at that
   * point and leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The view model factory, permission manager and fragment injector are written through the
    // base activity's injector, which owns the inject methods for those members.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // From here on the fields belong to MainActivity itself, and the remaining nine calls use this
    // class's static methods below.
    injectGeneralSettings(instance, generalSettingsProvider.get());
    injectBrandingConfig(instance, brandingConfigProvider.get());
    injectFeatureConfig(instance, featureConfigProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectTermsAndConditionsApi(instance, termsAndConditionsApiProvider.get());
    injectChargingStatisticsApi(instance, chargingStatisticsApiProvider.get());
    injectForceUpdateRepo(instance, forceUpdateRepoProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectAuth0(instance, auth0Provider.get());
  }

  /**
   * Each inject method writes the field directly, so the matching MainActivity field must be
   * reachable from this package, which means it is not private. A null argument is stored as is.
   */
  public static void injectGeneralSettings(MainActivity instance,
      GeneralSettings generalSettings) {
    instance.generalSettings = generalSettings;
  }

  public static void injectBrandingConfig(MainActivity instance, BrandingConfig brandingConfig) {
    instance.brandingConfig = brandingConfig;
  }

  public static void injectFeatureConfig(MainActivity instance, FeatureConfig featureConfig) {
    instance.featureConfig = featureConfig;
  }

  public static void injectLoginService(MainActivity instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectTermsAndConditionsApi(MainActivity instance,
      TermsAndConditionsApi termsAndConditionsApi) {
    instance.termsAndConditionsApi = termsAndConditionsApi;
  }

  public static void injectChargingStatisticsApi(MainActivity instance,
      ChargingStatisticsApi chargingStatisticsApi) {
    instance.chargingStatisticsApi = chargingStatisticsApi;
  }

  public static void injectForceUpdateRepo(MainActivity instance,
      ForceUpdateRepo forceUpdateRepo) {
    instance.forceUpdateRepo = forceUpdateRepo;
  }

  public static void injectSchedulers(MainActivity instance, AppSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * Like the others, this method is public and static, so any caller can set the field without an
   * instance of this injector.
   */
  public static void injectAuth0(MainActivity instance, Auth0 auth0) {
    instance.auth0 = auth0;
  }
}
