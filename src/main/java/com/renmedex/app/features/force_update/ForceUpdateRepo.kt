/*
 * Fetches the remote config JSON through Retrofit and reduces it to one flag: whether the given
 * version is older than the published minimum. The Retrofit service is created on first use of api
 * and reused afterwards.
 */
package com.renmedex.app.features.force_update

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForceUpdateRepo @Inject constructor(private val retrofit: Retrofit) {
    interface EnvironmentApi {
        @GET fun getEnvironment(@Url url: String): Single<ConfigData>
    }

    val api: EnvironmentApi by lazy {
        retrofit.create(EnvironmentApi::class.java)
    }

    fun load(currentVersion: Int): Single<Boolean> {
        val url = "https://public.example/config/app/android.json"
        // A missing minVersionCode counts as 0, so no update is needed. For example, min 120 with
        // current 118 gives true, and min 118 with current 118 gives false.
        return api.getEnvironment(url)
                .map { config ->
                    Timber.i("load success min ${config.minVersionCode} current $currentVersion")
                    (config.minVersionCode ?: 0) > currentVersion
                }
    }
}
