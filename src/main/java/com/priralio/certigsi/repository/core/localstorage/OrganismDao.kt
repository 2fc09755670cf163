package com.priralio.certigsi.repository.core.localstorage

import com.priralio.certigsi.repository.core.models.Organism

interface OrganismDao {

    /**
     * Takes no key and returns one organism or null, so callers must handle the null case.
     */
    fun getOrganism(): Organism?

    fun insert(organism: Organism)

    fun delete(organism: Organism)
}
