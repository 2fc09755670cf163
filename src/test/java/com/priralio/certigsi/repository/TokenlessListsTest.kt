package com.priralio.certigsi.repository

import com.priralio.certigsi.BackendTest
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.core.InspectorRepository
import com.priralio.certigsi.repository.core.OrganismRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lists read without a session return the server's records. */
@RunWith(RobolectricTestRunner::class)
class TokenlessListsTest : BackendTest() {

    @Test
    fun inspectorsAndOrganismsComeFromTheServer() = runBlocking {
        val inspectors = (InspectorRepository().list() as Result.Success).data
        assertEquals(listOf("Ana Inspectora", "Carlos Coordinador", "Rosa Administradora", "Esteban Estación"),
            inspectors.map { it.name })
        assertEquals(1010000002L, inspectors[1].id)
        assertEquals("900123456", inspectors[1].organism)

        val organisms = (OrganismRepository().list() as Result.Success).data
        assertEquals(listOf(900123456L, 900654321L), organisms.map { it.id })
        assertEquals("Organismo Certificador del Norte", organisms[1].name)
    }
}
