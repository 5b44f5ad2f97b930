/*
 * Sets the given view to GONE once the animation it listens to ends.
 */
package com.renmedex.app.ui.components.searchfilter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutAnimatorListener(val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
