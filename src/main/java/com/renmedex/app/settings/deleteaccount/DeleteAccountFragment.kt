/*
 * Shows the delete-account screen: an HTML-formatted info text, a confirmation checkbox and a
 * delete button whose enabled state follows the checkbox. The view model is created in onCreate,
 * before the view exists. Clicks are handed to a listener that receives the fragment itself, and
 * subscriptions started from it go into destroyDisposable, which is cleared in onDestroy.
 */
package com.renmedex.app.settings.deleteaccount

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.renmedex.app.base.BaseFragment
import com.renmedex.app.settings.R
import io.reactivex.disposables.CompositeDisposable

class DeleteAccountFragment : BaseFragment() {

    internal lateinit var viewModel: DeleteAccountViewModel

    internal val destroyDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_delete_account, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // factory comes from BaseFragment, and the provider is scoped to this fragment, so the
        // same view model is returned across configuration changes.
        viewModel = ViewModelProviders.of(this, factory).get(DeleteAccountViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvInfoText = requireView().findViewById<TextView>(R.id.tvInfoText)
        tvInfoText.text =
            Html.fromHtml(getString(R.string.delete_account_info_text), Html.FROM_HTML_MODE_COMPACT)


        val checkBox = requireView().findViewById<CheckBox>(R.id.cbDeleteAccount)
        // The button only changes when the checkbox toggles, so its starting state is whatever the
        // layout declares.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val button = requireView().findViewById<MaterialButton>(R.id.btnDelete)
            button.isEnabled = isChecked
        }

        val deleteAccountButton = requireView().findViewById<MaterialButton>(R.id.btnDelete)
        deleteAccountButton.setOnClickListener(DeleteAccountClickListener(this))
    }

    override fun onDestroy() {
        destroyDisposable.clear()
        super.onDestroy()
    }
}
