/*
 * Starts BackendStub, runs MainActivity through its full lifecycle and waits until LoginService
 * reports a login. It then prints the activity's name and every visible non-blank text, walking
 * the view tree depth-first. Finally it draws the decor view into a bitmap and writes it as a PNG.
 * The backend is stopped in finally, so it stops even when a step throws.
 */
package com.renmedex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renmedex.app.features.main.MainActivity
import com.renmedex.stubs.BackendStub
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the launcher activity under Robolectric against the local
 * stand-ins, prints the texts on its screen and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = BackendStub().start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // waitFor keeps idling the main looper so that the login's answers are handled; it
            // fails after 10 seconds.
            waitFor { activity.loginService.isLoggedIn() }
            val screen = activity.window.decorView
            println("== ${activity.javaClass.simpleName}")
            printTexts(screen)
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // The path is relative to the working directory, so the target directory must already
            // exist, or outputStream throws.
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: target/start-screen.png")
        } finally {
            backend.stop()
        }
    }

    private fun printTexts(view: View) {
        // Both INVISIBLE and GONE views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
