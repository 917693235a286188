/*
 * Builds and shows a bottom sheet that offers to move a draft's items to the grid or stories, or
 * to another draft. Each option logs an analytics click, forwards to the fragment's presenter,
 * then closes the sheet.
 */
@file:JvmName("DraftDetailFragmentExtensions")

package am.planogr.planogram.drafts.detail.view

import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.model.Draft
import am.planogr.planogram.R
import am.planogr.planogram.drafts.DraftsStrings
import am.planogr.planogram.view.bottomsheets.simple.BottomSheetOptionItem
import am.planogr.planogram.view.bottomsheets.simple.SimpleListBottomSheet

fun DraftDetailFragment.showMoveTargets(draft: Draft, draftsStrings: DraftsStrings) {

    val sheet = SimpleListBottomSheet("targets")

    sheet.submitList(
        arrayOf(
            BottomSheetOptionItem(
                if (draft.isGridDraft) R.string.move_to_grid_full else R.string.move_to_stories_full,
                textSize = 16f,
            ) {
                // Grid and stories drafts log different event names but both go to
                // onMoveToGridClicked below.
                if (draft.isGridDraft) {
                    GoogleAnalyticsManager.sendButtonClick("Drafts:MoveItemsToGrid")
                } else {
                    GoogleAnalyticsManager.sendButtonClick("Drafts:MoveItemsToStories")
                }
                presenter.onMoveToGridClicked()
                // dismissAllowingStateLoss does not throw if the fragment's state has already been
                // saved when the option is tapped.
                sheet.dismissAllowingStateLoss()
            },
            BottomSheetOptionItem(
                draftsStrings.moveToDraft,
                textSize = 16f,
            ) {
                GoogleAnalyticsManager.sendButtonClick("Drafts:MoveItemsToDraft")
                presenter.onMoveToDraftClicked()
                sheet.dismissAllowingStateLoss()
            },
        ).toList()
    )

    // The sheet's own tag, "targets", is used as the fragment tag.
    sheet.show(parentFragmentManager, sheet.sheetTag)
}
