// Stand-in for at.allaboutapps.a3utilities, a utility library no registry serves: the members this app calls.
package at.allaboutapps.a3utilities

import android.content.Context
import android.content.Intent
import android.net.Uri

object A3Intent {
    /** Opens an e-mail draft to [recipient]; a blank [chooserTitle] starts the mail app without a chooser. */
    @JvmStatic
    fun openEmailActivity(
        context: Context,
        recipient: String,
        subject: String,
        body: String,
        chooserTitle: String
    ) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(
            if (chooserTitle.isBlank()) intent else Intent.createChooser(intent, chooserTitle)
        )
    }
}
