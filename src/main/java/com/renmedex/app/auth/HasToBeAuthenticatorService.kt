/*
 * Acts as the app's account authenticator service: Dagger fills in the login API and login
 * service, then `getAuthCallback` hands them to a callback used by the base
 * `AuthenticatorService`. The callback refreshes tokens in one of two ways. Anonymous sessions
 * call `LoginApi.refresh`, while other sessions run the Auth0 refresh and block until it finishes.
 * Both paths return a new `TokenPair`, and `getLoginIntent` sends the user to the Auth0 login
 * screen.
 */
package com.renmedex.app.auth

import android.content.Context
import android.content.Intent
import com.davidmedenjak.auth.AuthCallback
import com.davidmedenjak.auth.AuthenticatorService
import com.davidmedenjak.auth.TokenPair
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.features.login.login.LoginAuth0Activity
import com.renmedex.networking.services.LoginApi
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class HasToBeAuthenticatorService : AuthenticatorService() {

    @Inject
    lateinit var api: LoginApi

    @Inject
    lateinit var loginService: LoginService

    override fun onCreate() {
        // Injection runs before `super.onCreate`, so the lateinit fields are set before any
        // base-class code reached from `onCreate` can read them; reading them earlier would throw
        // `UninitializedPropertyAccessException`.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * A new callback is built on each call and keeps the instances that were injected at that
     * moment.
     */
    override fun getAuthCallback(): AuthCallback = AuthCallbackImpl(this, api, loginService)

    class AuthCallbackImpl(
        private val context: Context,
        private val api: LoginApi,
        private val loginService: LoginService
    ) : AuthCallback {

        // Runs synchronously and returns only on success; any exception thrown by the API call or
        // the Auth0 refresh goes straight back to the caller.
        override fun authenticate(refreshToken: String): TokenPair {
            Timber.d("authenticate refresh start")
            // Which refresh path is used depends only on the login service's current anonymous
            // flag, not on the token itself.
            return if (loginService.isAnonymousLoggedIn()) {
                val response = api.refresh(refreshToken)
                Timber.d("authenticate refresh anon success access token received")
                Timber.d("authenticate refresh anon success refresh token received")
                TokenPair(response.sessionToken, response.refreshToken)
            } else {
                // `blockingGet` holds the calling thread until the refresh emits. A missing access
                // token in the result throws `IllegalStateException` rather than returning an
                // empty pair.
                val credentials = loginService.refreshAuth0Token(refreshToken).blockingGet()
                Timber.d("authenticate refresh auth0 success access token received")
                Timber.d("authenticate refresh auth0 success refresh token received")
                // Auth0 may omit a new refresh token; keep the current one in that case
                TokenPair(
                    credentials.accessToken ?: throw IllegalStateException(),
                    credentials.refreshToken ?: refreshToken
                )
            }
        }

        override fun getLoginIntent(): Intent = LoginAuth0Activity.newIntent(context)
    }
}
