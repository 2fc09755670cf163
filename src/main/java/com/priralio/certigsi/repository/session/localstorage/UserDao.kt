package com.priralio.certigsi.repository.session.localstorage

import com.priralio.certigsi.repository.session.models.User

/**
 * getUser declares a non-null User, so an implementation cannot signal "no user" with null.
 */
interface UserDao {

    fun getUser(): User

    fun insert(user: User)

    fun delete(user: User)

}
