// Stand-in for com.davidmedenjak.auth, an account library no registry serves: the members this app calls.
package com.davidmedenjak.auth

import com.davidmedenjak.auth.manager.OAuthAccountManager
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the logged-in account's access token with every request of the client it is added to. */
class AccountAuthenticator(private val accountManager: OAuthAccountManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = accountManager.getAccessToken() ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
