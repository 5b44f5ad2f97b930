/*
 * Turns a click into a confirmation dialog whose positive button runs DeleteAccountAction for the
 * fragment.
 */
package com.renmedex.app.settings.deleteaccount

import android.view.View
import com.renmedex.app.settings.R
import com.renmedex.app.ui.extensions.showConfirmDialog

/** Asks once more before the account is deleted. */
internal class DeleteAccountClickListener(private val fragment: DeleteAccountFragment) : View.OnClickListener {

    /**
     * A new DeleteAccountAction is built for each click, and nothing runs unless the positive
     * button is pressed.
     */
    override fun onClick(v: View) {
        fragment.requireContext().showConfirmDialog(
            title = fragment.getString(R.string.settings_delete_account),
            message = fragment.getString(R.string.delete_account_confirm_text),
            positiveButton = R.string.settings_delete_account,
            positiveAction = DeleteAccountAction(fragment)
        )
    }
}
