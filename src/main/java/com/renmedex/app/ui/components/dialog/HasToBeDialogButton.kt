/*
 * Adds the Android state_first and state_last states to the button's drawable state, so a
 * state-list drawable can style the buttons at each end of a row differently. Setting first or
 * last calls refreshDrawableState only when the value actually changes, which makes the framework
 * call onCreateDrawableState again.
 */
package com.renmedex.app.ui.components.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * Dialog button that adds the first/last drawable states depending on its position.
 */
class HasToBeDialogButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {
    var first = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshDrawableState()
        }

    var last = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            refreshDrawableState()
        }


    /**
     * Asks super for extra slots that match the number of states merged: two when both flags are
     * set, one when only one is, so mergeDrawableStates has room to append them.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (first && last) {
            View.mergeDrawableStates(
                super.onCreateDrawableState(extraSpace + 2), STATE_IS_FIRST_AND_LAST
            )
        } else if (first) {
            View.mergeDrawableStates(
                super.onCreateDrawableState(extraSpace + 1), STATE_IS_FIRST
            )
        } else if (last) {
            View.mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), STATE_IS_LAST)
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }

    companion object {
        private val STATE_IS_FIRST_AND_LAST =
            intArrayOf(android.R.attr.state_first, android.R.attr.state_last)
        private val STATE_IS_FIRST = intArrayOf(android.R.attr.state_first)
        private val STATE_IS_LAST = intArrayOf(android.R.attr.state_last)
    }
}
