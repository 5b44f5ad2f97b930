/*
 * Produces the Auth0 object by passing a Context from ctxProvider to AppModule.provideAuth0, and
 * checks on each get() that the module did not return null.
 */
package com.renmedex.app.di.app;

import android.content.Context;

import com.auth0.android.Auth0;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuth0Factory implements Factory<Auth0> {
  private final AppModule module;

  private final Provider<Context> ctxProvider;

  public AppModule_ProvideAuth0Factory(AppModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public Auth0 get() {
    return provideAuth0(module, ctxProvider.get());
  }

  public static AppModule_ProvideAuth0Factory create(AppModule module,
      Provider<Context> ctxProvider) {
    return new AppModule_ProvideAuth0Factory(module, ctxProvider);
  }

  public static Auth0 provideAuth0(AppModule instance, Context ctx) {
    // A null from provideAuth0 fails here as a NullPointerException instead of reaching a consumer
    // later.
    return Preconditions.checkNotNull(instance.provideAuth0(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
