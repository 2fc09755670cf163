package com.priralio.certigsi.repository.session.localstorage

import com.priralio.certigsi.repository.session.models.Setting

/**
 * getSetting declares a non-null result. Use update to change an existing row instead of inserting
 * a duplicate.
 */
interface SettingDao {

    fun getSetting(): Setting

    fun insert(setting: Setting)

    fun update(setting: Setting)

    fun delete(setting: Setting)

}
