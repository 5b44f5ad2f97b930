/*
 * Makes the given view visible as soon as the animation it listens to starts.
 */
package com.renmedex.app.ui.components.searchfilter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeInAnimatorListener(val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
