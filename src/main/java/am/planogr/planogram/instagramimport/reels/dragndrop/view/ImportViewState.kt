/*
 * Holds the import grid's screen state: the items shown, whether confirming is under way, and
 * string resource ids for the title and confirm button.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.planogram.R
import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewState

data class ImportViewState(val posts: List<ScheduleImportItem> = emptyList(),
                           val isConfirming: Boolean = false,
                           @StringRes val titleText: Int = R.string.import_reel_help_title,
                           @StringRes val confirmButtonText: Int = R.string.continue_button) : PGViewState
