package com.priralio.certigsi.repository.session.localstorage

import com.priralio.certigsi.repository.session.models.Session

/**
 * getCurrentSession declares a non-null Session, so implementations must return one rather than
 * null.
 */
interface SessionDao {

    fun getCurrentSession(): Session

    fun insert(session: Session)

    fun delete(session: Session)

}
