/*
 * Sign-in payload that carries the user, inspector, organism and token sent by the server.
 */
package com.priralio.certigsi.repository.session.models

import com.priralio.certigsi.repository.core.models.Inspector
import com.priralio.certigsi.repository.core.models.Organism

data class SingInData(
    val user: User,
    val inspector: Inspector,
    val organism: Organism,
    val token: String
)
