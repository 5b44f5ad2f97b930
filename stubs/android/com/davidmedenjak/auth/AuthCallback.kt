// Stand-in for com.davidmedenjak.auth, an account library no registry serves: the members this app calls.
package com.davidmedenjak.auth

import android.content.Intent
import java.io.IOException

/** What the app tells the account authenticator: how to renew a session and where to log in again. */
interface AuthCallback {
    @Throws(IOException::class)
    fun authenticate(refreshToken: String): TokenPair

    fun getLoginIntent(): Intent
}
