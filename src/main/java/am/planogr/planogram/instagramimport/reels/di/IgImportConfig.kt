/*
 * Builds the reels import component by creating both repositories once, when the config is
 * constructed, so every read of link or dragDrop returns that same instance. Only the link
 * repository takes the resource helper.
 */
package am.planogr.planogram.instagramimport.reels.di

import am.planogr.planogram.instagramimport.reels.dragndrop.repository.InstagramImportRepository
import am.planogr.planogram.instagramimport.reels.dragndrop.repository.RealInstagramImportRepository
import am.planogr.planogram.instagramimport.reels.linkentry.repository.RealReelLinkRepository
import am.planogr.planogram.instagramimport.reels.linkentry.repository.ReelLinkRepository
import com.talsalio.android.ui.di.ResourceComponent

class IgImportConfig(
    resources: ResourceComponent,
) : IgImportComponent {

    override val dragDrop: InstagramImportRepository = RealInstagramImportRepository()
    override val link: ReelLinkRepository = RealReelLinkRepository(resources.helper)
}
