/*
 * Checks the sign-in fields and runs the request through SessionRepository on viewModelScope. It
 * reports every outcome through LiveData that SignInActivity observes. An empty string means no
 * error, and onError and onSuccess start as empty and false, so the first delivery to an observer
 * does nothing.
 */
package com.priralio.certigsi.presentation.session.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.repository.session.SessionRepository
import kotlinx.coroutines.launch

class SignInViewModel : ViewModel() {
    val repository: SessionRepository = SessionRepository()

    val usernameError: MutableLiveData<String> by lazy { MutableLiveData("") }
    val passwordError: MutableLiveData<String> by lazy { MutableLiveData("") }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val onError: MutableLiveData<String?> by lazy { MutableLiveData("") }
    val onSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * Both fields are checked before anything is sent, so both errors can show at once.
     */
    fun signIn(username: String, password: String) {
        usernameError.value = if (username.isBlank()) "Ingrese el usuario" else ""
        // The password is only checked for emptiness, so a password of spaces passes, while a
        // username of spaces is rejected by isBlank.
        passwordError.value = if (password.isEmpty()) "Ingrese la contraseña" else ""
        if (username.isBlank() || password.isEmpty()) return

        viewModelScope.launch {
            loading.postValue(true)
            // Only the username is trimmed: "  ana " is sent as "ana", and the password goes
            // exactly as typed.
            when (val result = repository.doSignIn(username.trim(), password)) {
                is Result.Success -> onSuccess.postValue(true)
                is Result.Error -> onError.postValue(result.exception.message)
            }
            loading.postValue(false)
        }
    }
}
