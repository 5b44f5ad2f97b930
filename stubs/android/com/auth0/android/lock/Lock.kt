// Plain stand-in for the Auth0 Lock sign-in UI (com.auth0.android.lock), which no registry serves.
package com.auth0.android.lock

import android.app.Activity
import android.content.Intent
import com.auth0.android.Auth0

/**
 * Holds the sign-in options; [newIntent] opens [LockActivity], which logs in with e-mail and
 * password through Auth0's authentication API and hands the result to the callback.
 */
class Lock private constructor(
    internal val auth0: Auth0,
    internal val callback: AuthenticationCallback,
    internal val audience: String?,
    internal val scope: String?,
    internal val closable: Boolean
) {
    fun newIntent(activity: Activity): Intent {
        current = this
        return Intent(activity, LockActivity::class.java)
    }

    fun onDestroy(activity: Activity) {
        if (current === this) current = null
    }

    class Builder internal constructor(
        private val auth0: Auth0,
        private val callback: AuthenticationCallback
    ) {
        private var audience: String? = null
        private var scope: String? = null
        private var closable = false

        /** The scheme of web redirects; this stand-in signs in without a browser. */
        fun withScheme(scheme: String) = this
        fun withAudience(audience: String) = apply { this.audience = audience }
        fun withScope(scope: String) = apply { this.scope = scope }
        fun closable(closable: Boolean) = apply { this.closable = closable }
        /** Sign-up and password reset are not offered by this stand-in; log-in always is. */
        fun allowLogIn(allow: Boolean) = this
        fun allowForgotPassword(allow: Boolean) = this
        fun allowSignUp(allow: Boolean) = this
        fun build(activity: Activity) = Lock(auth0, callback, audience, scope, closable)
    }

    companion object {
        internal var current: Lock? = null

        @JvmStatic
        fun newBuilder(auth0: Auth0, callback: AuthenticationCallback) = Builder(auth0, callback)
    }
}
