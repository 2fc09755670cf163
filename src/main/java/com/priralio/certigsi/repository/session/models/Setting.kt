package com.priralio.certigsi.repository.session.models

/**
 * cityId is mutable so it can be changed in place and passed to SettingDao.update. userId stays
 * fixed.
 */
data class Setting(
    val userId: String,
    var cityId: Int
)
