/*
 * The app-wide Dagger graph, scoped @Singleton. It joins the injection, branding, network, view
 * model, screen, login and settings modules, and it is created with the app context and the OkHttp
 * interceptors as bound instances before it injects App.
 */
package com.renmedex.app.di.app

import android.content.Context
import com.renmedex.app.App
import com.renmedex.app.features.login.module.LoginModule
import com.renmedex.app.settings.module.SettingsModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import okhttp3.Interceptor

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        BrandingModule::class,
        NetworkModule::class,
        ViewModelModule::class,
        ScreenModule::class,
        LoginModule::class,
        SettingsModule::class,
    ]
)
interface AppComponent : AndroidInjector<App> {

    @Component.Factory
    interface Factory {
        /**
         * Both values are bound as given, and the interceptor list may be empty.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance interceptors: List<@JvmSuppressWildcards Interceptor>
        ): AppComponent
    }
}
