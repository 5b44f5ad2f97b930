// Plain stand-in for the Auth0 Lock sign-in UI (com.auth0.android.lock), which no registry serves.
package com.auth0.android.lock

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials

/** Told how the sign-in that [Lock] shows ended. */
abstract class AuthenticationCallback {
    abstract fun onAuthentication(credentials: Credentials)

    abstract fun onError(error: AuthenticationException)
}
