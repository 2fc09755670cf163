/*
 * Starts the app the way the launcher does and follows the activity that MainActivity starts
 * during setup. It prints that activity's class name and every text shown on it. Because the class
 * extends BackendTest, the test backend is running, so a screen that loads data at start can reach
 * it.
 */
package com.priralio.certigsi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priralio.certigsi.presentation.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's start: Android (here Robolectric) starts MainActivity; prints the screen it routes to. */
@RunWith(RobolectricTestRunner::class)
class StartApp : BackendTest() {

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This is the intent MainActivity started, and the !! below fails the test if it started
        // none.
        val next = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, next).setup().get()
        println("Screen: ${type.simpleName}")
        show(screen.window.decorView)
    }

    private fun show(view: View) {
        // An empty TextView prints its hint instead, so empty input fields still appear in the
        // output.
        if (view is TextView && view.isShown) println("  " + (view.text.ifEmpty { view.hint ?: "" }))
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
