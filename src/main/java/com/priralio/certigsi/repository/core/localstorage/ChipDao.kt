package com.priralio.certigsi.repository.core.localstorage

import com.priralio.certigsi.repository.core.models.Chip

interface ChipDao {

    fun insertAll(chips: List<Chip>)

    /**
     * Never returns null; an empty list means no chips are stored.
     */
    fun list(): List<Chip>
}
