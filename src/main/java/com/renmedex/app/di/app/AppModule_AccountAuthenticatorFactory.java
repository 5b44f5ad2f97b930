/*
 * Builds an AccountAuthenticator by taking an OAuthAccountManager from its provider and passing it
 * to AppModule.accountAuthenticator. Each get() call fetches the manager again and goes through
 * the static accountAuthenticator helper. That helper turns a null result from the module into a
 * NullPointerException carrying the message shown.
 */
package com.renmedex.app.di.app;

import com.davidmedenjak.auth.AccountAuthenticator;
import com.davidmedenjak.auth.manager.OAuthAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AccountAuthenticatorFactory implements Factory<AccountAuthenticator> {
  private final AppModule module;

  private final Provider<OAuthAccountManager> accountManagerProvider;

  public AppModule_AccountAuthenticatorFactory(AppModule module,
      Provider<OAuthAccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountAuthenticator get() {
    // The manager is fetched when get() runs, not at construction, so the provider's own scoping
    // decides whether one manager is shared.
    return accountAuthenticator(module, accountManagerProvider.get());
  }

  public static AppModule_AccountAuthenticatorFactory create(AppModule module,
      Provider<OAuthAccountManager> accountManagerProvider) {
    return new AppModule_AccountAuthenticatorFactory(module, accountManagerProvider);
  }

  public static AccountAuthenticator accountAuthenticator(AppModule instance,
      OAuthAccountManager accountManager) {
    return Preconditions.checkNotNull(instance.accountAuthenticator(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
