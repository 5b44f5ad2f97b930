// Stand-in for com.davidmedenjak.auth, an account library no registry serves: the members this app calls.
package com.davidmedenjak.auth.manager

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.davidmedenjak.auth.TokenPair

/**
 * Keeps the app's one account in Android's AccountManager: the refresh token is its password,
 * the access token its auth token and the account data its user data.
 */
class OAuthAccountManager(context: Context, private val accountType: String = context.packageName) {

    private val manager = AccountManager.get(context)

    val account: Account?
        get() = manager.getAccountsByType(accountType).firstOrNull()

    fun isLoggedIn() = account != null

    fun login(name: String, tokens: TokenPair, data: AccountData) {
        logout()
        val account = Account(name, accountType)
        manager.addAccountExplicitly(account, tokens.refreshToken, null)
        manager.setAuthToken(account, TOKEN_TYPE, tokens.accessToken)
        setAccountData(data)
    }

    fun logout() {
        account?.let { manager.removeAccountExplicitly(it) }
    }

    fun getAccessToken(): String? = account?.let { manager.peekAuthToken(it, TOKEN_TYPE) }

    /** An empty string when the key or the account is missing. */
    fun getAccountData(key: String): String = account?.let { manager.getUserData(it, key) } ?: ""

    /** Replaces the whole data set of the account: keys that [data] lacks are removed. */
    fun setAccountData(data: AccountData) {
        val account = account ?: return
        manager.getUserData(account, KEYS)?.split(',')?.filter { it.isNotEmpty() }
            ?.forEach { manager.setUserData(account, it, null) }
        data.values.forEach { (key, value) -> manager.setUserData(account, key, value) }
        manager.setUserData(account, KEYS, data.values.keys.joinToString(","))
    }

    companion object {
        const val TOKEN_TYPE = "access_token"
        private const val KEYS = "account_data_keys"
    }
}
