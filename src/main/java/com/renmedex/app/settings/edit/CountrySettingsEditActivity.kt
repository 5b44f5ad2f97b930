/*
 * Lets the user pick a country from a list instead of typing into a text field. A
 * CountrySettingsEditController supplies the RecyclerView adapter and calls back with the chosen
 * country, which starts viewModel.changeCountry. Success goes to CountrySettingsEditActivity's
 * CountryChangeSuccess handler and failure to an error dialog. The list is filled when
 * loadCountries emits, and every subscription is collected in destroyDisposable and cleared in
 * onDestroy.
 */
package com.renmedex.app.settings.edit

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmedex.app.base.BaseActivity
import com.renmedex.app.settings.R
import com.renmedex.app.ui.extensions.showErrorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber

class CountrySettingsEditActivity : BaseActivity() {

    private lateinit var controller: CountrySettingsEditController

    internal lateinit var viewModel: SettingsEditViewModel

    internal val destroyDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_settings_edit)

        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SettingsEditViewModel::class.java)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.settings_country_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The controller has to exist before the RecyclerView setup below reads
        // controller.adapter.
        controller = CountrySettingsEditController { country ->
            destroyDisposable += viewModel.changeCountry(country)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountryChangeSuccess(this), { onError() })
        }

        with(findViewById<RecyclerView>(R.id.rvSettingsEdit)) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = controller.adapter
        }

        // Load failures are only logged, so the list stays empty and the user sees no error.
        destroyDisposable += viewModel.loadCountries()
            .subscribe(
                {
                    controller.countries = it
                },
                Timber::e
            )
    }

    internal fun onError() {
        showErrorDialog(
            getString(R.string.network_error_generic),
            getString(R.string.network_error_posting_failed)
        )
    }

    override fun onDestroy() {
        destroyDisposable.clear()
        super.onDestroy()
    }
}
