/*
 * Base activity that turns on action-bar up navigation, sends token errors to sign-in, and keeps
 * calling UpdateChecker.check while it is in the foreground. onResume sets the shared
 * SecurityHelper.onTokenError callback, runs one check at once and schedules updatePoll. onPause
 * cancels the poll.
 */
package com.priralio.certigsi.presentation.common

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.priralio.certigsi.presentation.session.SignInActivity
import com.priralio.certigsi.repository.common.SecurityHelper

open class BaseActivity : AppCompatActivity() {

    private val updatePollHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so a single postDelayed starts a loop that runs every
     * POLL_INTERVAL_MS until removeCallbacks stops it.
     */
    private val updatePoll = object : Runnable {
        override fun run() {
            UpdateChecker.check(this@BaseActivity)
            updatePollHandler.postDelayed(this, UpdateChecker.POLL_INTERVAL_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //show back button:
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //show the activity in the action bar:
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the shared callback, so a token error logs out from the activity
        // resumed last.
        SecurityHelper.onTokenError = {
            logOut()
        }
        UpdateChecker.check(this)
        updatePollHandler.postDelayed(updatePoll, UpdateChecker.POLL_INTERVAL_MS)
    }

    override fun onPause() {
        // Without this removal the loop would keep running while paused, and the next resume would
        // start a second loop.
        updatePollHandler.removeCallbacks(updatePoll)
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun logOut() {
        // Posting to the main looper lets logOut be called from any thread. finishAffinity closes
        // this activity and those below it in the task with the same affinity.
        Handler(Looper.getMainLooper()).post {
            val intent = Intent(this, SignInActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finishAffinity()
        }
    }
}
