/*
 * Shows the gender choices as a list and saves the tapped one through the view model. On success
 * the screen closes; on failure it shows an error dialog. The view model must exist before the
 * controller is built, because the click callback captures it. Pending saves are held in a
 * disposable container that is cleared when the activity is destroyed.
 */
package com.renmedex.app.settings.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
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

class GenderSettingsEditActivity : BaseActivity() {

    private lateinit var viewModel: SettingsEditViewModel
    /**
     * Holds every save subscription so onDestroy can cancel them together, and no finish or dialog
     * callback runs after the activity is gone.
     */
    private val destroyDisposable = CompositeDisposable()
    private lateinit var controller: GenderSettingsEditController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_settings_edit)

        // The factory comes from the base activity, and the view model is scoped to this activity.
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(SettingsEditViewModel::class.java)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.settings_gender_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The shared list layout hides its subtitle by default, so this screen sets the text and
        // makes it visible.
        findViewById<TextView>(R.id.tvSettingsEditTextSubtitle).text = getString(R.string.settings_gender_subtitle)
        findViewById<TextView>(R.id.tvSettingsEditTextSubtitle).visibility = View.VISIBLE

        // The second argument to changeGender is always false here. Results are observed on the
        // main thread because finish and the error dialog touch the UI.
        controller = GenderSettingsEditController(this) { gender ->
            destroyDisposable +=
                viewModel.changeGender(gender, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ finish() }, { onError() })
        }

        findViewById<RecyclerView>(R.id.rvSettingsEdit).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = controller.adapter
        }
        // The controller has no data setter, so nothing draws until this build is requested once.
        controller.requestModelBuild()
    }

    /**
     * A single generic error dialog is used for every failed save; the specific error is not
     * shown.
     */
    private fun onError() {
        showErrorDialog(
            title = getString(R.string.network_error_generic),
            message = getString(R.string.network_error_posting_failed)
        )
    }

    override fun onDestroy() {
        // clear disposes of pending subscriptions but keeps the container reusable.
        destroyDisposable.clear()
        super.onDestroy()
    }
}
