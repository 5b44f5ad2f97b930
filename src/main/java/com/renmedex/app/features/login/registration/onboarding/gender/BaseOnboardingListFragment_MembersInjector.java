/*
 * Injects the gender-onboarding BaseOnboardingListFragment, a separate type from the country one,
 * by handing a ViewModelProvider.Factory from its only provider to BaseFragment_MembersInjector.
 * Nothing besides that factory is set here.
 */
package com.renmedex.app.features.login.registration.onboarding.gender;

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
    // Each injection fetches the factory again, and the assignment itself happens in the
    // base-fragment helper.
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
