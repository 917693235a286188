/*
 * Holds one grid state of media assets for each bookmark tab: all, sound and video. Each starts as
 * an empty GridState and can be updated on its own with copy.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatform.ui.GridState

import com.talsalio.android.arch.PGViewState

data class BookmarkState(
    val allGridState: GridState<UserMediaAsset> = GridState(),
    val soundGridState: GridState<UserMediaAsset> = GridState(),
    val videoGridState: GridState<UserMediaAsset> = GridState()
) : PGViewState
