/*
 * Exchanges credentials or tokens for session tokens through GraphQL mutations on the Apollo
 * client injected under the LOGIN name. login and anonymousLogin wrap Apollo's callback-based
 * enqueue in a Single, authenticate with the branding login token as a bearer header, and turn the
 * session fragment into a LoginResponse. When no non-blank session token comes back, they fail
 * with LoginFailedException. refresh instead sends the refresh token as the bearer, hands the
 * result to RefreshCallback and blocks until it emits. Both injected fields must be set before any
 * call, and createLoginAuthHeader is shared with RegisterApi.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.exception.LoginFailedException
import com.renmedex.networking.model.LoginResponse
import com.renmedex.networking.queries.graphql.InitAnonymousSessionMutation
import com.renmedex.networking.queries.graphql.InitSessionMutation
import com.renmedex.networking.queries.graphql.RenewSessionMutation
import com.renmedex.networking.queries.graphql.fragment.BaseLoginResponse
import com.renmedex.networking.queries.graphql.fragment.SessionResponse
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * The object that handles the login interaction with the backend
 */
class LoginApi @Inject constructor() {
    /**
     * Injected after construction, so touching it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @Named(APOLLO_LOGIN)
    lateinit var apolloClient: ApolloClient

    /**
     * Supplies loginToken, the bearer used for login, anonymous login and registration calls.
     */
    @Inject
    lateinit var brandingConfig: BrandingConfig

    fun login(username: String, password: String): Single<LoginResponse> {
        val mutation = InitSessionMutation.builder()
            .username(username)
            .password(password)
            .build()
        // Single.create runs this lambda once per subscription, so each subscriber fires its own
        // mutation.
        return Single.create<LoginResponse> { emitter ->
            apolloClient.mutate(mutation)
                .requestHeaders(createLoginAuthHeader(brandingConfig.loginToken))
                // The RxJava callback object we need to setup since the login endpoint is async
                .enqueue(object : ApolloCall.Callback<InitSessionMutation.Data>() {

                    override fun onResponse(response: Response<InitSessionMutation.Data>) {
                        // Any missing level (data, initSession, fragment) collapses to null and
                        // lands in the error branch, while GraphQL error messages still ride along
                        // on a successful result.
                        val loginResponse = response.data()
                            ?.initSession()
                            ?.fragments()
                            ?.sessionResponse()
                            ?.let {
                                mapToLoginResponse(it, response.errors().mapNotNull { err -> err.message() })
                            }
                        if (loginResponse == null) {
                            // Example: no data with errors ["Invalid credentials"] gives
                            // LoginFailedException("Invalid credentials"), and with no errors the
                            // message is null.
                            emitter.onError(LoginFailedException(response.errors().firstOrNull()?.message()))
                        } else {
                            emitter.onSuccess(loginResponse)
                        }
                    }

                    // Network or parsing failures from Apollo reach the subscriber unchanged.
                    override fun onFailure(e: ApolloException) {
                        emitter.onError(e)
                    }
                })
        }
    }

    /**
     * Synchronous, because blockingGet waits on the calling thread until RefreshCallback emits,
     * and an emitted error is thrown from here instead of returned.
     */
    fun refresh(refreshToken: String): LoginResponse {
        val refreshMutation = RenewSessionMutation.builder().build()

        return Single.create<LoginResponse> {
            // The refresh token itself is the bearer here, unlike login, which uses
            // brandingConfig.loginToken.
            apolloClient.mutate(refreshMutation)
                .requestHeaders(createLoginAuthHeader(refreshToken))
                .cacheHeaders(CreateContractApi.DO_NOT_CACHE_HEADER)
                .enqueue(RefreshCallback(it))
        }.blockingGet()
    }

    /**
     * Same flow as login without credentials; even the anonymous session authenticates with the
     * branding login token.
     */
    fun anonymousLogin(): Single<LoginResponse> {
        val mutation = InitAnonymousSessionMutation.builder().build()
        return Single.create<LoginResponse> { emitter ->
            apolloClient.mutate(mutation)
                .requestHeaders(createLoginAuthHeader(brandingConfig.loginToken))
                .enqueue(object : ApolloCall.Callback<InitAnonymousSessionMutation.Data>() {

                    override fun onResponse(response: Response<InitAnonymousSessionMutation.Data>) {
                        val loginResponse = response.data()
                            ?.initAnonymousSession()
                            ?.fragments()
                            ?.sessionResponse()?.let {
                                mapToLoginResponse(it, response.errors().mapNotNull { err -> err.message() })
                            }
                        if (loginResponse == null) {
                            emitter.onError(LoginFailedException(response.errors().firstOrNull()?.message()))
                        } else {
                            emitter.onSuccess(loginResponse)
                        }
                    }

                    override fun onFailure(e: ApolloException) {
                        emitter.onError(e)
                    }
                })
        }
    }

    /**
     * Yields null when the session token is null, empty or whitespace so callers treat it as
     * failure, while a missing refresh token becomes "" instead of failing.
     */
    private fun mapToLoginResponse(
        response: BaseLoginResponse?,
        errors: List<String>,
    ): LoginResponse? {
        val sessionToken = response?.sessionToken()
        val refreshToken = response?.refreshToken() ?: ""

        return if (sessionToken.isNullOrBlank()) {
            null
        } else {
            LoginResponse(
                sessionToken = sessionToken,
                refreshToken = refreshToken,
                errors = errors,
            )
        }
    }

    /**
     * The overload both login callbacks call; for example, sessionToken "abc" with a null
     * refreshToken gives LoginResponse("abc", "", errors), and sessionToken "  " gives null.
     */
    private fun mapToLoginResponse(
        response: SessionResponse?,
        errors: List<String>,
    ): LoginResponse? {
        val sessionToken = response?.sessionToken()
        val refreshToken = response?.refreshToken() ?: ""

        return if (sessionToken.isNullOrBlank()) {
            null
        } else {
            LoginResponse(
                sessionToken = sessionToken,
                refreshToken = refreshToken,
                errors = errors,
            )
        }
    }

    companion object {
        const val AUTH_HEADER_NAME = "Authorization"
        const val APOLLO_LOGIN = "LOGIN"
        /**
         * Produces the single header "Authorization: Bearer <token>", with the token inserted as
         * given.
         */
        fun createLoginAuthHeader(token: String) =
            RequestHeaders.builder()
                .addHeader(
                    AUTH_HEADER_NAME,
                    "Bearer $token",
                ).build()
    }
}
