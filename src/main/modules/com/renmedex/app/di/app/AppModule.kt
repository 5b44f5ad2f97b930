package com.renmedex.app.di.app

import android.content.Context
import com.auth0.android.Auth0
import com.davidmedenjak.auth.AccountAuthenticator
import com.davidmedenjak.auth.manager.OAuthAccountManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Compiled before annotation processing (see pom.xml): its factories are checked in, and Dagger
 * would write them again if it saw this module as a source.
 */
@Module
class AppModule {

    /**
     * One account manager for the whole app.
     */
    @Provides
    @Singleton
    fun oAuthAccountManager(context: Context): OAuthAccountManager = OAuthAccountManager(context)

    /**
     * Gets the same singleton manager instance, so authenticator and app code share it.
     */
    @Provides
    @Singleton
    fun accountAuthenticator(accountManager: OAuthAccountManager): AccountAuthenticator =
        AccountAuthenticator(accountManager)

    /** Client id and domain come from the string resources com_auth0_client_id and com_auth0_domain. */
    @Provides
    @Singleton
    fun provideAuth0(ctx: Context): Auth0 = Auth0(ctx)
}
