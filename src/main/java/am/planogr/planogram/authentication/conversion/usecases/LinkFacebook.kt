/*
 * Invoking this use case forwards Facebook linking to the repository, returning its result.
 */
package am.planogr.planogram.authentication.conversion.usecases

import am.planogr.planogram.authentication.conversion.repository.AuthInfoRepository

class LinkFacebook(private val repository: AuthInfoRepository) {
    operator fun invoke() = repository.linkFacebook()
}
