/*
 * Application entry point that configures the database at startup and then publishes this instance
 * through a static field.
 */
package com.priralio.certigsi

import android.app.Application
import com.priralio.certigsi.repository.common.SetUpDb

class CertiGSI : Application() {

    companion object {
        var myApp : CertiGSI? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        SetUpDb.config(this)
        myApp = this
    }
}
