/*
 * Adds `Context` helpers for reading theme colours and fonts, converting dp to pixels, and opening
 * external content. Links open the Play Store app, falling back to the web page. PDFs open in an
 * external viewer, falling back to the in-app web screen. Other links always go to the in-app web
 * screen. Payment links are returned as an intent instead of being started.
 */
package com.renmedex.app.base.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import com.renmedex.app.base.R
import com.renmedex.app.ui.web.TitledWebActivity
import timber.log.Timber

/**
 * Returns the raw data of the resolved attribute, and the result of `resolveAttribute` is ignored.
 * A caller may pass its own `TypedValue` to reuse it across calls.
 */
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * Converts using the display density and truncates. For example, 3dp at a density of 1.5 gives
 * 4.5, which becomes 4.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
).toInt()

fun Context.openPlayStoreForApp(packageName: String) {
    @Suppress("SpellCheckingInspection")
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "market://details?id=$packageName".toUri()
            )
        )
    } catch (anfe: android.content.ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
        )
    }
}

fun Context.openWebview(
    title: String? = null,
    input: String
) {
    Timber.i("openWebview text $input")
    val link = input.trim()
    // The check runs on the trimmed link and is case-sensitive, so ".PDF", or a link with a query
    // string after ".pdf", goes to the web screen.
    if (link.endsWith(".pdf")) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(link.toUri(), "application/pdf")
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no PDF viewer is installed, the same link is shown in the in-app web screen.
            startActivity(TitledWebActivity.newIntent(this, link.toWebViewSetting(), title ?: ""))
        }
    } else {
        startActivity(TitledWebActivity.newIntent(this, link.toWebViewSetting(), title ?: ""))
    }
}

fun Context.paymentIntent(
    title: String,
    link: String
): Intent {
    Timber.i("payment provider link $link")
    return TitledWebActivity.newIntent(this, link.toWebViewSetting(), title)
}

fun Context.loadPrimaryTypeface(): Typeface = loadTypeface(R.attr.fontFamilyPrimary)

fun Context.loadSecondaryTypeface(): Typeface = loadTypeface(R.attr.fontFamilySecondary)

private fun Context.loadTypeface(@AttrRes attributeId: Int): Typeface {
    // Reads from the `AppTheme` style, not from this context's current theme; index 0 below refers
    // to the single attribute requested here.
    val typedArray = obtainStyledAttributes(R.style.AppTheme, intArrayOf(attributeId))
    val id = typedArray.getResourceId(0, -1)
    typedArray.recycle() // always recycle it

    return Typeface.create(
        ResourcesCompat.getFont(
            this,
            id
        ), Typeface.NORMAL
    )
}
