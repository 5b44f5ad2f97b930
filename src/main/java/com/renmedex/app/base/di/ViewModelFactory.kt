/*
 * Dagger collects view model providers into a map keyed by class through ViewModelKey, and the
 * factory builds each requested view model from that map.
 */
package com.renmedex.app.base.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.MapKey
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/** Creates each view model from the provider bound to its class. */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Only the exact class asked for is looked up, and an unbound class throws
     * IllegalArgumentException; the cast holds because each entry is bound under its own class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        requireNotNull(creators[modelClass]) { "No view model bound for $modelClass" }.get() as T
}
