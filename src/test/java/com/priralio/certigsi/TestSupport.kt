package com.priralio.certigsi

import android.os.Looper
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stub.BackendStub
import java.net.URI

/**
 * Starts the stand-in server on the port of BuildConfig.BASE_URL (set by the README's test command)
 * with fresh data for every test, and drops the client that a former test built with its token.
 */
abstract class BackendTest {
    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(URI(BuildConfig.BASE_URL).port)
        AppProvider().logOut()
    }

    @After
    fun stopBackend() = backend.stop()

    fun signIn(login: String) = runBlocking {
        assertTrue(SessionRepository().doSignIn(login, "secret") is Result.Success)
    }
}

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
