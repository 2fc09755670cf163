/*
 * Shows the sign-in form and connects it to SignInViewModel. Each LiveData the model exposes is
 * observed here and copied onto a view: field errors, the button's enabled state, a toast for a
 * failed request and the move to DashboardActivity. The only call back into the model is signIn,
 * made when doLogin is tapped. The activity keeps no state of its own, and because the model comes
 * from viewModels(), it survives a rotation.
 */
package com.priralio.certigsi.presentation.session

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.common.asString
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.session.viewmodels.SignInViewModel

class SignInActivity : AppCompatActivity() {

    private val model: SignInViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val usernameLayout = findViewById<TextInputLayout>(R.id.usernameLayout)
        val username = findViewById<TextInputEditText>(R.id.username)
        val passwordLayout = findViewById<TextInputLayout>(R.id.passwordLayout)
        val password = findViewById<TextInputEditText>(R.id.password)
        val doLogin = findViewById<Button>(R.id.doLogin)

        // The model clears an error by posting an empty string, and ifEmpty turns that into null,
        // which removes the error text from the layout instead of leaving a blank one.
        model.usernameError.observe(this) { usernameLayout.error = it.ifEmpty { null } }
        model.passwordError.observe(this) { passwordLayout.error = it.ifEmpty { null } }

        model.loading.observe(this) { isLoading ->
            // Disabled while the request runs, so a second tap cannot sign in twice.
            doLogin.isEnabled = !isLoading
        }

        model.onError.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        model.onSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                startActivity(Intent(this, DashboardActivity::class.java))
                // finish drops the sign-in screen, so going back from the dashboard does not
                // return here.
                finish()
            }
        }

        doLogin.setOnClickListener {
            model.signIn(username.asString(), password.asString())
        }
    }
}
