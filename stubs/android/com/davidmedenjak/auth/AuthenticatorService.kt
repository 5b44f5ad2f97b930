// Stand-in for com.davidmedenjak.auth, an account library no registry serves: the members this app calls.
package com.davidmedenjak.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.davidmedenjak.auth.manager.OAuthAccountManager

/**
 * The service Android's AccountManager binds to: a new auth token is made from the account's
 * refresh token through [getAuthCallback]; adding an account opens the app's login screen.
 */
abstract class AuthenticatorService : Service() {

    private lateinit var authenticator: AbstractAccountAuthenticator

    abstract fun getAuthCallback(): AuthCallback

    override fun onCreate() {
        super.onCreate()
        val callback = getAuthCallback()
        val accountManager = AccountManager.get(this)
        authenticator = object : AbstractAccountAuthenticator(this) {
            override fun getAuthToken(
                response: AccountAuthenticatorResponse?,
                account: Account,
                authTokenType: String?,
                options: Bundle?
            ): Bundle {
                val tokens = callback.authenticate(accountManager.getPassword(account) ?: "")
                accountManager.setPassword(account, tokens.refreshToken)
                return Bundle().apply {
                    putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    putString(AccountManager.KEY_AUTHTOKEN, tokens.accessToken)
                }
            }

            override fun addAccount(
                response: AccountAuthenticatorResponse?,
                accountType: String?,
                authTokenType: String?,
                requiredFeatures: Array<out String>?,
                options: Bundle?
            ) = Bundle().apply { putParcelable(AccountManager.KEY_INTENT, callback.getLoginIntent()) }

            override fun getAuthTokenLabel(authTokenType: String?) = OAuthAccountManager.TOKEN_TYPE
            override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?) = null
            override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?) = null
            override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?) = null
            override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?) = null
        }
    }

    override fun onBind(intent: Intent?): IBinder = authenticator.iBinder
}
