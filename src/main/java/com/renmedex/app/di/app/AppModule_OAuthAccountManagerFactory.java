/*
 * Supplies OAuthAccountManager instances by taking a Context from its provider and handing it to
 * AppModule.oAuthAccountManager. Every get() repeats that lookup. The static helper throws if the
 * module method returns null, so callers of get() never receive a null manager.
 */
package com.renmedex.app.di.app;

import android.content.Context;

import com.davidmedenjak.auth.manager.OAuthAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_OAuthAccountManagerFactory implements Factory<OAuthAccountManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_OAuthAccountManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OAuthAccountManager get() {
    return oAuthAccountManager(module, contextProvider.get());
  }

  public static AppModule_OAuthAccountManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_OAuthAccountManagerFactory(module, contextProvider);
  }

  public static OAuthAccountManager oAuthAccountManager(AppModule instance, Context context) {
    // Can also be called without a factory object, given a module and a Context directly.
    return Preconditions.checkNotNull(instance.oAuthAccountManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
