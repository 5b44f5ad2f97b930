/*
 * Supplies a DeleteAccountFragment with its single dependency, the ViewModel factory, taken from
 * the one stored provider and written through the base fragment's injector. No members of the
 * fragment's own are injected.
 */
package com.renmedex.app.settings.deleteaccount;

import androidx.lifecycle.ViewModelProvider;

import com.renmedex.app.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DeleteAccountFragment_MembersInjector(factoryProvider);
  }

  /**
   * Calls get() on every injection, so each fragment instance gets whatever the provider yields at
   * that moment.
   */
  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
