/*
 * Holds shared string key constants for the presentation layer and exposes the version-check URL,
 * which is fixed at build time from BuildConfig.
 */
package com.priralio.certigsi.presentation.common

import com.priralio.certigsi.BuildConfig

object Constants {
    const val WORKSHOP_ID = "WORKSHOP_ID"
    const val WORKSHOP_NAME = "WORKSHOP_NAME"
    const val CYLINDER = "CYLINDER"
    const val NO_CYLINDERS = "NO_CYLINDERS"
    const val SERIAL = "SERIAL"
    const val SERVICE_TYPE_ID = "SERVICE_TYPE_ID"
    const val SERVICE_TYPE_NAME = "SERVICE_TYPE_NAME"

    // URL remota del JSON de versiones
    const val VERSION_CHECK_URL = BuildConfig.VERSION_CHECK_URL
}
