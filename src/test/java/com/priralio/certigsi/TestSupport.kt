package com.priralio.certigsi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.BackendStub
import java.net.URI

/**
 * Starts the stand-in server on the port of BuildConfig.BASE_URL (set by the README's test command)
 * with fresh data for every test, and drops the client that a former test built with its token. The
 * screens a test opened are closed after it, so work they still have running (a reload on resume)
 * can't reach the next test's server with this test's token.
 */
abstract class BackendTest {
    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(URI(BuildConfig.BASE_URL).port)
        AppProvider().logOut()
    }

    @After
    fun stopBackend() {
        opened.asReversed().forEach { it.close() }
        opened.clear()
        backend.stop()
    }

    fun signIn(login: String) = runBlocking {
        assertTrue(SessionRepository().doSignIn(login, "secret") is Result.Success)
    }
}

private val opened = mutableListOf<ActivityController<*>>()

/** Starts a screen as Android does, up to resumed. */
fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup().also { opened += it }

/** Runs the main looper until the condition holds, while IO work finishes on its own threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Turns the screen as a rotation does: it comes back with no dialog showing. */
fun assertRecreatedWithoutDialog(activity: Activity) {
    activity.recreate()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
}
