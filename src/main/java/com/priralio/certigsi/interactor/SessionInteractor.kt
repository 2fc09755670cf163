/*
 * Derives role checks and permission flags from the session user held by SessionRepository, and
 * chooses the navigation drawer entries for that role. Each role check fetches the user again, so
 * a combined check can call getUser twice. The inspector, organism and logout methods pass
 * straight through to the repository.
 */
package com.priralio.certigsi.interactor

import com.priralio.certigsi.R
import com.priralio.certigsi.repository.core.models.Inspector
import com.priralio.certigsi.repository.core.models.Organism
import com.priralio.certigsi.repository.session.SessionRepository
import com.priralio.certigsi.repository.session.models.isCoordinator
import com.priralio.certigsi.repository.session.models.isInspector
import com.priralio.certigsi.repository.session.models.isRoot
import com.priralio.certigsi.repository.session.models.isStation

class SessionInteractor {
    val repository = SessionRepository()


    suspend fun getInspector(): Inspector = repository.getInspector()

    suspend fun getOrganism(): Organism = repository.getOrganism()

    suspend fun logOut() = repository.logOut()

    suspend fun isInspector(): Boolean {
        return repository.getUser().isInspector()
    }

    suspend fun isCoordinator(): Boolean {
        return repository.getUser().isCoordinator()
    }

    suspend fun isRoot(): Boolean {
        return repository.getUser().isRoot()
    }

    suspend fun isStation(): Boolean {
        return repository.getUser().isStation()
    }

    suspend fun canCreateCertifications() : Boolean {
        // Short-circuits, so the station check runs only when the user is not an inspector.
        return isInspector() || isStation()
    }

    suspend fun canCreateComponent() : Boolean {
        return isInspector() || isCoordinator()
    }

    suspend fun canDownloadCSV() : Boolean {
        return isCoordinator() || isRoot()
    }

    suspend fun canDownloadXLS() : Boolean {
        // Same role rule as canDownloadCSV.
        return isCoordinator() || isRoot()
    }

    suspend fun getDrawerActions() : List<Int>{
        // Coordinator is checked first, so a user who is both coordinator and station gets the
        // coordinator list. Any other role, root included, gets the full five-entry list with
        // check vehicle and change chip.
        return if (isCoordinator())
            listOf(R.id.nav_certifications,R.id.nav_reports, R.id.nav_setting)
        else if (isStation())
            listOf(R.id.nav_check_vehicle,R.id.nav_certifications,R.id.nav_reports, R.id.nav_setting)
        else
            listOf(R.id.nav_check_vehicle,R.id.nav_certifications,R.id.nav_change_chip,R.id.nav_reports, R.id.nav_setting)
    }
}
