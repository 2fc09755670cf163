package com.priralio.certigsi.repository.session.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The token of the signed-in user, sent as the Authorization value of every request.
 */
@Entity
data class Session(
    @PrimaryKey val token: String,
    val userId: String
)
