/*
 * Injects a country-onboarding BaseOnboardingListFragment by taking a ViewModelProvider.Factory
 * from its single provider and passing it to the base-fragment injector. This injector sets no
 * other member.
 */
package com.renmedex.app.features.login.registration.onboarding.country;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOnboardingListFragment_MembersInjector implements MembersInjector<BaseOnboardingListFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseOnboardingListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BaseOnboardingListFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseOnboardingListFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BaseOnboardingListFragment instance) {
    // A value is requested from the provider on every injectMembers call, so the provider's scope
    // decides whether fragments share one factory.
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
