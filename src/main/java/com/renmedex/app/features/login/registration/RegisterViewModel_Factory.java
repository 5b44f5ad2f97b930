/*
 * Creates RegisterViewModel instances from an AvailableCountriesRepository and a LoginService,
 * each taken from its provider when get() runs. get() delegates to newInstance, which calls the
 * constructor directly and does no null check, unlike the module-backed factories. create() only
 * wraps the two providers, and nothing is built until get() is called.
 */
package com.renmedex.app.features.login.registration;

import com.renmedex.app.base.auth.LoginService;
import com.renmedex.app.repository.AvailableCountriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AvailableCountriesRepository> countriesRepoProvider;

  private final Provider<LoginService> loginServiceProvider;

  public RegisterViewModel_Factory(
      Provider<AvailableCountriesRepository> countriesRepoProvider,
      Provider<LoginService> loginServiceProvider) {
    this.countriesRepoProvider = countriesRepoProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Each call yields a new view model built with freshly fetched dependencies.
    return newInstance(countriesRepoProvider.get(), loginServiceProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<AvailableCountriesRepository> countriesRepoProvider,
      Provider<LoginService> loginServiceProvider) {
    return new RegisterViewModel_Factory(countriesRepoProvider, loginServiceProvider);
  }

  public static RegisterViewModel newInstance(AvailableCountriesRepository countriesRepo,
      LoginService loginService) {
    return new RegisterViewModel(countriesRepo, loginService);
  }
}
