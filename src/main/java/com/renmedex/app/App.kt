/*
 * Starts the app by setting up ThreeTen time data and Timber logging, then builds the Dagger graph
 * from this context and the interceptors of networkInterceptors and injects the app, so that it
 * can hand out the injector that activities and services ask for.
 */
package com.renmedex.app

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.renmedex.app.di.app.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import okhttp3.Interceptor
import timber.log.Timber

open class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        Timber.plant(Timber.DebugTree())
        // The interceptor list is read only once, here, and the singleton OkHttpClient is built
        // from it.
        DaggerAppComponent.factory().create(this, networkInterceptors()).inject(this)
    }

    /** Interceptors for every HTTP call of the app; a host that redirects calls adds its own. */
    protected open fun networkInterceptors(): List<Interceptor> = emptyList()

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
