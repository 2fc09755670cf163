package com.priralio.certigsi.repository.core.localstorage

import com.priralio.certigsi.repository.core.models.Inspector

interface InspectorDao {

    /**
     * Takes no key and returns one inspector or null, so callers must handle the null case.
     */
    fun getInspector(): Inspector?

    fun insert(inspector: Inspector)

    fun delete(inspector: Inspector)
}
