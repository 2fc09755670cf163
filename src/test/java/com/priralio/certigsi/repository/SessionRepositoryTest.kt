package com.priralio.certigsi.repository

import com.priralio.certigsi.repository.common.SetUpDb
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.repository.session.models.Session
import com.priralio.certigsi.repository.session.models.Setting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest {

    @Test
    fun updateSettingStoresTheCityOfTheStoredSetting() = runBlocking {
        val repository = SessionRepository()
        assertFalse(repository.hasSession())
        withContext(Dispatchers.IO) {
            SetUpDb.db.sessionDao().insert(Session("token-1", "7"))
            SetUpDb.db.settingDao().insert(Setting("7", 0))
        }

        repository.updateSetting(City(5001, "Medellín", 5))

        assertTrue(repository.hasSession())
        assertEquals("token-1", repository.getSessionToken())
        assertEquals(Setting("7", 5001), repository.getSetting())
    }
}
