/*
 * Import screen data: grid posts, empty by default, and optional media, null by default.
 */
package am.planogr.planogram.instagramimport.reels.view

import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import com.talsalio.android.arch.PGViewState

data class ImportViewState(
    val posts: List<Schedule> = emptyList(),
    val media: IgMedia? = null
) : PGViewState
