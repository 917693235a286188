/*
 * Lets the reels import screens get both of their repositories, for link entry and for
 * drag-and-drop, from one component.
 */
package am.planogr.planogram.instagramimport.reels.di

import am.planogr.planogram.instagramimport.reels.dragndrop.repository.InstagramImportRepository
import am.planogr.planogram.instagramimport.reels.linkentry.repository.ReelLinkRepository
import com.talsalio.di.Component

interface IgImportComponent : Component {
    val link: ReelLinkRepository
    val dragDrop: InstagramImportRepository
}
