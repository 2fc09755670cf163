/*
 * Keeps the signed-in session in a local database and serves it through suspend calls that run on
 * the IO dispatcher. Sign-in calls the remote provider inside SafeRequest and, on a successful
 * reply, replaces every stored table with the returned user, token, inspector, organism and a new
 * setting. The getters assume those rows exist and throw through !! when one is missing, while
 * hasSession checks for a session row without throwing.
 */
package com.priralio.certigsi.repository.session

import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.network.utils.SafeRequest
import com.priralio.certigsi.network.utils.SafeRequestReturn
import com.priralio.certigsi.repository.common.AppProvider
import com.priralio.certigsi.repository.common.SetUpDb
import com.priralio.certigsi.repository.core.models.City
import com.priralio.certigsi.repository.core.models.Inspector
import com.priralio.certigsi.repository.core.models.Organism
import com.priralio.certigsi.repository.session.cloudstorage.SessionProvider
import com.priralio.certigsi.repository.session.models.Session
import com.priralio.certigsi.repository.session.models.Setting
import com.priralio.certigsi.repository.session.models.SingInData
import com.priralio.certigsi.repository.session.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionRepository {
    var provider = SessionProvider()

    private val db = SetUpDb.db

    suspend fun getOrganism(): Organism {
        return withContext(Dispatchers.IO) {
            return@withContext db.organismDao().getOrganism()!!
        }
    }

    suspend fun getInspector(): Inspector {
        return withContext(Dispatchers.IO) {
            return@withContext db.inspectorDao().getInspector()!!
        }
    }

    suspend fun getUser(): User {
        return withContext(Dispatchers.IO) {
            return@withContext db.userDao().getUser()!!
        }
    }

    suspend fun getSetting(): Setting {
        return withContext(Dispatchers.IO) {
            return@withContext db.settingDao().getSetting()!!
        }
    }

    /**
     * Throws when no session row is stored, for example before sign-in or after logOut.
     */
    suspend fun getSessionToken(): String {
        return withContext(Dispatchers.IO) {
            db.sessionDao().getCurrentSession()!!.token
        }
    }

    suspend fun hasSession(): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext db.sessionDao().getCurrentSession() != null
        }
    }

    suspend fun doSignIn(username: String, password: String): Result<User> {
        return SafeRequest.safeRequest {
            val response = provider.doSignIn(username, password)

            val responseData = response.body()

            // A failed HTTP status gets a fixed message, and the body is not checked.
            if (!response.isSuccessful) {
                return@safeRequest SafeRequestReturn(
                    response, Result.Error(Exception("Solicitud fallida intenta nuevamente"))
                )
            }

            // A reply that arrives but has success false passes on the server's own error text.
            if (!responseData!!.success) {
                return@safeRequest SafeRequestReturn(
                    response,
                    Result.Error(Exception(responseData.error))
                )
            }

            val user = responseData.data!!.user

            //Save session
            saveDataFromLogin(responseData.data)

            return@safeRequest SafeRequestReturn(response, Result.Success(user))
        }
    }

    /**
     * Loads the stored setting, changes only cityId and writes it back, so every other field stays
     * as it was; this throws if no setting exists.
     */
    suspend fun updateSetting(city: City): Setting {
        return withContext(Dispatchers.IO) {
            val setting = getSetting()
            setting.cityId = city.id
            db.settingDao().update(setting)
            return@withContext setting
        }
    }

    suspend fun logOut() {
        withContext(Dispatchers.IO) {
            db.clearAllTables()
            AppProvider().logOut()
        }
    }

    private suspend fun saveDataFromLogin(data: SingInData) {
        withContext(Dispatchers.IO) {
            // Clearing first leaves only one signed-in user's data stored.
            db.clearAllTables()
            db.userDao().insert(data.user)
            // The session row is keyed to the user id that was inserted just before it.
            db.sessionDao().insert(Session(data.token, data.user.id))
            db.inspectorDao().insert(data.inspector)
            db.organismDao().insert(data.organism)
            db.settingDao().insert(Setting(data.user.id, 0))
        }
    }
}
