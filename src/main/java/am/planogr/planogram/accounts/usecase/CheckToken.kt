/*
 * Exposes the account repository's token check as a callable use case, spreading the type-name
 * array into its varargs.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.repository.AccountManagementRepository

class CheckToken(private val repository: AccountManagementRepository) {
    suspend operator fun invoke(accountId: String, typeName: Array<String>): Boolean {
        return repository.isTokenValid(accountId, *typeName)
    }
}
