/*
 * On creation, asks SessionRepository whether a session exists, then opens the dashboard or the
 * sign-in screen and closes itself.
 */
package com.priralio.certigsi.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.session.SignInActivity
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.runBlocking

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runBlocking holds the main thread until hasSession returns, so onCreate does not finish
        // before the check completes.
        runBlocking {
            var sessionRepository = SessionRepository()
            val hasSession = sessionRepository.hasSession()
            runOnUiThread {
                val intent: Intent = if(hasSession){
                    Intent(this@MainActivity, DashboardActivity::class.java)
                }else{
                    Intent(this@MainActivity, SignInActivity::class.java)
                }
                startActivity(intent)
                // Removing this activity keeps Back from returning to it.
                finish()
            }
        }
    }
}
