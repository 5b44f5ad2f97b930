// Stand-in for at.allaboutapps.a3utilities, a utility library no registry serves: the members this app calls.
package at.allaboutapps.a3utilities

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object A3SoftInput {
    /** Closes the keyboard of the activity's focused window, if one is open. */
    @JvmStatic
    fun hide(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
