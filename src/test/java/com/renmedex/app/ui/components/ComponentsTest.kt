/*
 * Tests small UI components, using a ForceUpdateInfoActivity only as their context and window. The
 * dialog button must add the first and last drawable states as its flags change. The collapsible
 * layout must measure to its child's height only while shown, with the looper idled so its
 * animations finish. The fade listeners must set visibility at an animator's start and end.
 */
package com.renmedex.app.ui.components

import android.R.attr.state_first
import android.R.attr.state_last
import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import com.renmedex.app.features.force_update.ui.ForceUpdateInfoActivity
import com.renmedex.app.ui.components.collapsible.CollapsibleContentLayout
import com.renmedex.app.ui.components.dialog.HasToBeDialogButton
import com.renmedex.app.ui.components.searchfilter.FadeInAnimatorListener
import com.renmedex.app.ui.components.searchfilter.FadeOutAnimatorListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val activity = Robolectric.buildActivity(ForceUpdateInfoActivity::class.java).setup().get()

    @Test
    fun dialogButtonAddsTheFirstAndLastStates() {
        val button = HasToBeDialogButton(activity)
        // Checks both state attributes in fixed order against the button's current drawableState,
        // so the result lists exactly those present.
        fun states() = listOf(state_first, state_last).filter { it in button.drawableState }
        button.first = true
        assertEquals(listOf(state_first), states())
        button.last = true
        assertEquals(listOf(state_first, state_last), states())
        button.first = false
        assertEquals(listOf(state_last), states())
    }

    @Test
    fun collapsibleLayoutTakesItsChildsHeightOnlyWhileShown() {
        val layout = CollapsibleContentLayout(activity)
        layout.addView(View(activity), FrameLayout.LayoutParams(100, 200))
        activity.setContentView(layout)
        fun height(): Int {
            // Idles the main looper for two seconds so any show or hide animation completes before
            // measuring.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // An UNSPECIFIED height lets the layout report the height it wants, here 0 or the
            // child's 200.
            layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            return layout.measuredHeight
        }
        assertEquals(0, height())
        layout.show()
        assertEquals(200, height())
        layout.hide()
        assertEquals(0, height())
        // Hiding also fades the child to alpha 0.
        assertEquals(0f, layout.getChildAt(0).alpha)
    }

    @Test
    fun fadeListenersShowAtTheStartAndRemoveAtTheEnd() {
        val view = View(activity).apply { visibility = View.INVISIBLE }
        // start() calls the listener's start callback at once, so fade-in makes the view visible
        // immediately.
        ValueAnimator.ofFloat(0f, 1f).apply { addListener(FadeInAnimatorListener(view)); start() }
        assertEquals(View.VISIBLE, view.visibility)
        val fadeOut = ValueAnimator.ofFloat(1f, 0f).apply { addListener(FadeOutAnimatorListener(view)); start() }
        // Fade-out keeps the view visible while running; end() jumps to the end and fires the end
        // callback, which sets it GONE.
        assertEquals(View.VISIBLE, view.visibility)
        fadeOut.end()
        assertEquals(View.GONE, view.visibility)
    }
}
