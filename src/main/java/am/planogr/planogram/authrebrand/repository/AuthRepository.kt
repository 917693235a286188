/*
 * Declares suspending authentication operations: login and register yield an AuthResponse, while
 * the reset-email request returns nothing.
 */
package am.planogr.planogram.authrebrand.repository

import am.planogr.corelib.model.AuthResponse

interface AuthRepository {
    suspend fun login(email: String, password: String): AuthResponse
    suspend fun sendResetPasswordEmail(email: String)
    suspend fun register(email: String, password: String, firstName: String, lastName: String): AuthResponse
}
