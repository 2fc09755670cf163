/*
 * Room entity that stores one cityId for each userId.
 */
package com.priralio.certigsi.repository.session.models

import androidx.room.Entity
import androidx.room.PrimaryKey
@Entity
data class Setting(
    @PrimaryKey val userId: String,
    var cityId: Int
)
