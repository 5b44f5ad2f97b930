/*
 * Builds the app's HTTP stack from the branding config. There is one OkHttpClient with the host's
 * interceptors, and a Retrofit whose base URL is the root of the server API URL. Two Apollo
 * clients point at that URL, one with the account authenticator added to a copy of the client and
 * one without it. Retrofit calls go through an adapter that runs them on the io scheduler and
 * delivers Single results on the main thread.
 */
package com.renmedex.app.di.app

import com.apollographql.apollo.ApolloClient
import com.davidmedenjak.auth.AccountAuthenticator
import com.renmedex.app.base.AppSchedulers
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.networking.services.LoginApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder().build()

    @Provides
    @Singleton
    fun okHttpClient(interceptors: List<@JvmSuppressWildcards Interceptor>): OkHttpClient =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()

    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient, moshi: Moshi, brandingConfig: BrandingConfig, schedulers: AppSchedulers): Retrofit =
        Retrofit.Builder()
            .baseUrl(brandingConfig.serverApiUrl.toHttpUrl().resolve("/")!!)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(MainThreadCallAdapterFactory(schedulers))
            .build()

    /** Runs each call on the io scheduler and answers a Single on the main thread, where its subscriber may start a screen. */
    private class MainThreadCallAdapterFactory(private val schedulers: AppSchedulers) : CallAdapter.Factory() {
        // The wrapped RxJava2 factory subscribes each call on Schedulers.io().
        private val rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

        @Suppress("UNCHECKED_CAST")
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Return types that the RxJava2 factory does not handle give null, so Retrofit tries
            // its next adapter factory.
            val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            // Delegation covers everything but adapt. Only a Single moves to the main thread;
            // Observable, Completable and other types pass through unchanged.
            return object : CallAdapter<Any, Any> by adapter {
                override fun adapt(call: Call<Any>): Any =
                    adapter.adapt(call).let { (it as? Single<*>)?.observeOn(schedulers.main()) ?: it }
            }
        }
    }

    /** For the calls made before a session exists: they carry the brand's login token. */
    @Provides
    @Singleton
    @Named(LoginApi.APOLLO_LOGIN)
    fun loginApolloClient(client: OkHttpClient, brandingConfig: BrandingConfig): ApolloClient =
        ApolloClient.builder().serverUrl(brandingConfig.serverApiUrl).okHttpClient(client).build()

    /** Sends the logged-in account's token. */
    @Provides
    @Singleton
    fun apolloClient(
        client: OkHttpClient,
        authenticator: AccountAuthenticator,
        brandingConfig: BrandingConfig
    ): ApolloClient = ApolloClient.builder()
        .serverUrl(brandingConfig.serverApiUrl)
        .okHttpClient(client.newBuilder().addInterceptor(authenticator).build())
        .build()
}
