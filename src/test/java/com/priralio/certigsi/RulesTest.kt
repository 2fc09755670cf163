/*
 * Checks three rules without opening any screen. They are version comparison in UpdateChecker,
 * which failed requests SecurityHelper treats as a lost session, and the message sign-in gives
 * when no server answers. The class does not extend BackendTest, so no backend runs for these
 * tests.
 */
package com.priralio.certigsi

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.presentation.common.UpdateChecker
import com.priralio.certigsi.repository.common.SecurityHelper
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun versionsCompareSegmentBySegment() {
        // Segments compare as numbers, so 8 < 10 gives -1, where a text comparison would put "10"
        // before "8".
        assertEquals(-1, UpdateChecker.compareVersions("1.0.8", "1.0.10"))
        // The missing third segment of "1.0" and the "-beta" suffix do not make the two versions
        // differ.
        assertEquals(0, UpdateChecker.compareVersions("1.0", "1.0.0-beta"))
        // The first differing segment decides, so 1 > 0 wins before 99 is ever read.
        assertEquals(1, UpdateChecker.compareVersions("1.1", "1.0.99"))
    }

    @Test
    fun onlyTheServerTokenMessagesEndTheSession() {
        var calls = 0
        SecurityHelper.onTokenError = { calls++ }
        SecurityHelper.onDetectErrorToken(SafeRequestReturn<Unit, Unit>(result = Result.Error(Exception("No autorizado."))))
        SecurityHelper.onDetectErrorToken(SafeRequestReturn<Unit, Unit>(result = Result.Error(Exception("Token vencido"))))
        // Exactly one of the two messages runs the onTokenError callback.
        assertEquals(1, calls)
        // A SafeRequestReturn with no result still comes back as a Result.Error carrying the retry
        // message.
        val empty = SecurityHelper.onDetectErrorToken(SafeRequestReturn<Unit, Unit>())
        assertEquals("Solicitud fallida intenta nuevamente", (empty as Result.Error).exception.message)
    }

    @Test
    fun anUnreachableServerGivesTheRetryLaterMessage() {
        // No backend runs in this class, so the request cannot connect, and doSignIn returns an
        // Error instead of throwing.
        val result = runBlocking { SessionRepository().doSignIn("inspector", "secret") }
        assertEquals(
            "No podemos comunicarnos con el servidor, por favor intenta más tarde",
            (result as Result.Error).exception.message
        )
    }
}
