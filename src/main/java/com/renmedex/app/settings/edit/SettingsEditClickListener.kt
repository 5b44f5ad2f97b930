package com.renmedex.app.settings.edit

import android.view.View
import android.widget.EditText
import com.renmedex.app.settings.R
import io.reactivex.android.schedulers.AndroidSchedulers

/** Saves the entered text; the screen closes on success and offers a retry on failure. */
internal class SettingsEditClickListener(
    private val activity: BaseSettingsEditActivity,
    private val properties: SettingsEditProperties
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Surrounding whitespace is trimmed, so blank input is saved as an empty string.
        val input = activity.findViewById<EditText>(R.id.etSettingsEditText).text.toString().trim()
        // The loading state is shown before the request starts, so it covers the whole save.
        activity.showLoadingState()
        properties.saveInput(input)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activity.finish() }, { activity.onError() })
    }
}
