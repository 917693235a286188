/*
 * Accepts a link when UrlUtils reports either a reel link or a TV link in it. Otherwise it returns
 * an Error whose text comes from a string resource via ResourceHelper.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.repository

import am.planogr.planogram.R
import am.planogr.planogram.instagramimport.reels.linkentry.models.LinkValidationResult
import am.planogr.planogram.utils.UrlUtils
import com.talsalio.base.resources.ResourceHelper

class RealReelLinkRepository(private val resources: ResourceHelper) : ReelLinkRepository {
    override fun validateLink(link: String): LinkValidationResult {
        // One match of either kind is enough.
        return if (UrlUtils.containsInstagramReelLink(link) || UrlUtils.containsInstagramTvLink(link)) {
            LinkValidationResult.Valid
        } else {
            // The message is looked up on each failed call, so it follows the current resources.
            LinkValidationResult.Error(resources.getString(R.string.import_ig_reel_invalid_link))
        }
    }
}
