/*
 * Contract for checking a link, answering Valid or an Error with text.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.repository

import am.planogr.planogram.instagramimport.reels.linkentry.models.LinkValidationResult

interface ReelLinkRepository {
    fun validateLink(link: String): LinkValidationResult
}
