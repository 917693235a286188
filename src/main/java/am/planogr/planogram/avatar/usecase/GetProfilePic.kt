/*
 * Invocable wrapper returning the repository's stored picture for an account, or null.
 */
package am.planogr.planogram.avatar.usecase

import am.planogr.planogram.avatar.repository.AvatarRepository

class GetProfilePic(private val repository: AvatarRepository) {

    operator fun invoke(accountId: String) = repository.getProfilePic(accountId)

}
