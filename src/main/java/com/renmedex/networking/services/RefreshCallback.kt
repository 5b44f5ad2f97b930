/*
 * Completes the Single created in LoginApi.refresh from the renew-session mutation's outcome. A
 * non-blank session token yields a LoginResponse carrying any GraphQL error messages. Otherwise
 * the first error message, or "" when there is none, becomes an IOException. Transport failures
 * are also converted to IOException, keeping only the message.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.renmedex.networking.model.LoginResponse
import com.renmedex.networking.queries.graphql.RenewSessionMutation
import io.reactivex.SingleEmitter
import java.io.IOException

/**
 * The RxJava callback object we need to setup since the login endpoint is async
 */
class RefreshCallback(
    private val emitter: SingleEmitter<LoginResponse>,
) : ApolloCall.Callback<RenewSessionMutation.Data>() {

    override fun onResponse(response: Response<RenewSessionMutation.Data>) {
        val sessionResponse = response.data()
            ?.renewSession()
            ?.fragments()
            ?.sessionResponse()

        val token = sessionResponse?.sessionToken()
        val refreshToken = sessionResponse?.refreshToken() ?: ""

        // Null, empty or whitespace tokens all count as failure, so a blank token is never handed
        // back as a session.
        if (token.isNullOrBlank()) {
            emitter.onError(IOException(response.errors().firstOrNull()?.message() ?: ""))
        } else {
            emitter.onSuccess(
                LoginResponse(
                    sessionToken = token,
                    refreshToken = refreshToken,
                    errors = response.errors().mapNotNull { err -> err.message() },
                ),
            )
        }
    }

    override fun onFailure(e: ApolloException) {
        // The ApolloException's message is copied, but it is not attached as the cause.
        emitter.onError(IOException(e.message))
    }
}
