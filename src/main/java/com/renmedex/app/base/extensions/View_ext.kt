package com.renmedex.app.base.extensions

import android.os.SystemClock
import android.util.TypedValue
import android.view.View

/** The theme's selectable background, so that a touch shows a ripple. */
fun View.addRipple() {
    val value = TypedValue()
    // resolveRefs is true, so resourceId holds the drawable rather than a theme reference.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
}

/** Ignores a second click within [interval] ms, so one tap cannot open a screen twice. */
fun View.setSafeOnClickListener(interval: Long = 1000, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click yet. With 1000 ms, taps at 5000 and 5400 ms run once; one at 6000
        // runs again.
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            onClick(it)
        }
    }
}
