/*
 * Use case that passes a link to the repository and returns its verdict unchanged. The invoke
 * operator lets an instance be called like a function.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.usecases

import am.planogr.planogram.instagramimport.reels.linkentry.models.LinkValidationResult
import am.planogr.planogram.instagramimport.reels.linkentry.repository.ReelLinkRepository

class ValidateLink(private val repository: ReelLinkRepository) {

    operator fun invoke(link: String): LinkValidationResult {
        return repository.validateLink(link)
    }
}
