/*
 * Runs account deletion for a DeleteAccountFragment, adding the subscription to the fragment's
 * destroyDisposable so it is cleared when the fragment is destroyed.
 */
package com.renmedex.app.settings.deleteaccount

import android.app.Activity.RESULT_OK
import com.renmedex.app.settings.R
import com.renmedex.app.ui.extensions.showErrorDialog
import io.reactivex.rxkotlin.plusAssign

internal class DeleteAccountAction(val fragment: DeleteAccountFragment) : () -> Unit {

    override fun invoke() {
        // On success the host activity returns RESULT_OK and finishes. On failure only an error
        // dialog is shown.
        fragment.destroyDisposable += fragment.viewModel.deleteAccount()
            .subscribe({ _ ->
                fragment.requireActivity().setResult(RESULT_OK)
                fragment.requireActivity().finish()
            }, { t ->
                fragment.requireActivity().showErrorDialog(
                    fragment.getString(R.string.delete_account_error_text)
                )
            })
    }
}
