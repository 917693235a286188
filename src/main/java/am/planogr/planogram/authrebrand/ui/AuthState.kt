/*
 * Keeps auth form fields and flags in Compose MutableState holders, so writing .value notifies
 * readers while the AuthState instance stays the same.
 */
package am.planogr.planogram.authrebrand.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.talsalio.android.arch.PGViewState

/**
 * Starts on the Login route with empty fields; copy() is shallow, so copies share these holders.
 */
data class AuthState(
    val email: MutableState<String> = mutableStateOf(""),
    val password: MutableState<String> = mutableStateOf(""),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    var navigationRoute: MutableState<String> = mutableStateOf(LoginScreenNavigation.Login.route),
    val forgotEmail: MutableState<String> = mutableStateOf(""),
    val signUpName: MutableState<String> = mutableStateOf(""),
    val signUpEmail: MutableState<String> = mutableStateOf(""),
    val signUpPassword: MutableState<String> = mutableStateOf("")
) : PGViewState
