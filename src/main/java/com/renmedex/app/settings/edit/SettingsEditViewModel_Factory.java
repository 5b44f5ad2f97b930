/*
 * Builds SettingsEditViewModel instances for Dagger. get() resolves the contacts API and countries
 * repository providers and passes both to newInstance, which calls the view model's constructor.
 * The static create and newInstance methods let callers build the factory, or a view model,
 * directly.
 */
package com.renmedex.app.settings.edit;

import com.renmedex.app.repository.AvailableCountriesRepository;
import com.renmedex.networking.services.ContactsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsEditViewModel_Factory implements Factory<SettingsEditViewModel> {
  private final Provider<ContactsApi> apiProvider;

  private final Provider<AvailableCountriesRepository> countriesRepoProvider;

  public SettingsEditViewModel_Factory(Provider<ContactsApi> apiProvider,
      Provider<AvailableCountriesRepository> countriesRepoProvider) {
    this.apiProvider = apiProvider;
    this.countriesRepoProvider = countriesRepoProvider;
  }

  @Override
  public SettingsEditViewModel get() {
    return newInstance(apiProvider.get(), countriesRepoProvider.get());
  }

  public static SettingsEditViewModel_Factory create(Provider<ContactsApi> apiProvider,
      Provider<AvailableCountriesRepository> countriesRepoProvider) {
    return new SettingsEditViewModel_Factory(apiProvider, countriesRepoProvider);
  }

  public static SettingsEditViewModel newInstance(ContactsApi api,
      AvailableCountriesRepository countriesRepo) {
    return new SettingsEditViewModel(api, countriesRepo);
  }
}
