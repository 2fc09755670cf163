package com.priralio.certigsi.repository

import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.WorkshopRepository
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendRepositoryTest : BackendTest() {

    @Test
    fun signInStoresTheSessionThenListsWorkshops() = runBlocking {
        val repository = SessionRepository()
        val user = (repository.doSignIn("inspector", "secret") as Result.Success).data
        assertEquals("1", user.type)
        assertTrue(repository.hasSession())
        assertEquals(1010000001L, repository.getInspector().id)
        assertEquals(0, repository.getSetting().cityId)

        val workshops = (WorkshopRepository().list() as Result.Success).data
        assertEquals(listOf("Taller Gas Norte", "Taller Conversiones Sur"), workshops.map { it.name })
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServerMessage() = runBlocking {
        val repository = SessionRepository()
        val result = repository.doSignIn("inspector", "wrong")
        assertEquals("Usuario o contraseña incorrectos", (result as Result.Error).exception.message)
        assertFalse(repository.hasSession())
    }
}
