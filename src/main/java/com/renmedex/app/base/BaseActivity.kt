/*
 * Base for the app's activities: Dagger gives each one its view model factory, permission manager
 * and fragment injector, and the toolbar's home item acts as back.
 */
package com.renmedex.app.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.renmedex.app.base.permission.PermissionManager
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Injected before onCreate runs; injects the fragments it hosts. The up arrow goes back. */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because the framework may recreate fragments
        // during that call, and those fragments inject themselves through androidInjector, which
        // must already be set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = supportFragmentInjector

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow turned on by setDisplayHomeAsUpEnabled; returning true
        // marks the item as handled, so the superclass does not also act on it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
