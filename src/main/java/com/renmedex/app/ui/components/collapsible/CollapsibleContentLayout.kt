/*
 * Collapses and expands the first child by fading its alpha with a property animator, while the
 * animator's update listener scales the height this layout reports between 0 and the full measured
 * height. onMeasure saves the full natural height and then reports 0 when collapsed or the current
 * animated height while animating. onLayout skips laying out children while collapsed and idle.
 * show and hide set the isCollapsed and isAnimating flags from the animator's start and end
 * callbacks, and updateLayout calls requestLayout on every frame so the next measure pass picks up
 * the new height.
 */
package com.renmedex.app.ui.components.collapsible

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Collapses and expands a single child of this layout with an animated height and alpha.
 */
class CollapsibleContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null)
    : FrameLayout(context, attrs)
{
    private val animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    private var isCollapsed = true
    private var animatedHeight = 0
    private var actualMeasuredHeight = 0
    private var isAnimating = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When expanded and idle, the height from super stands as is; otherwise the full height is
        // stored in actualMeasuredHeight before being overridden, so updateLayout has a target to
        // scale.
        if (isCollapsed || isAnimating) {
            actualMeasuredHeight = measuredHeight
            setMeasuredDimension(measuredWidth, if (isAnimating) animatedHeight else 0)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!isCollapsed || isAnimating) {
            // Only perform layout-updates when we expand or while we animate.
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    fun show() {
        if (!isCollapsed)
            return

        getChildAt(0).animate()
            .alpha(1f)
            .setDuration(animDuration)
            .setUpdateListener { updateLayout(it.animatedFraction) }
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    // isCollapsed is cleared as soon as the fade-in starts, so onLayout positions
                    // the child during the expansion.
                    isCollapsed = false
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimating = false
                }
            })
    }

    fun hide() {
        if (isCollapsed)
            return

        getChildAt(0).animate()
            .alpha(0f)
            .setUpdateListener { updateLayout(1 - it.animatedFraction) }
            .setDuration(animDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // isCollapsed is set only at the end, so the child stays laid out until the
                    // fade-out has finished.
                    isCollapsed = true
                    isAnimating = false
                }
            })
    }

    private fun updateLayout(animatedFraction: Float) {
        // Example: a fraction of 0.5 with a full height of 200 px gives 100 px; hide passes 1
        // minus the fraction, so the height shrinks from 200 to 0.
        animatedHeight = (animatedFraction * actualMeasuredHeight).toInt()
        requestLayout()
    }
}
