/*
 * Holds the schedule image screen's state: the asset, its video and multi flags, and a title.
 */
package com.talsalio.android.schedule.details.view.image

import am.planogr.corelib.model.ScheduleAsset
import com.talsalio.android.arch.PGViewState

data class ScheduleImageViewState(
    val asset: ScheduleAsset? = null,
    val isVideo: Boolean = false,
    val isMulti: Boolean = false,
    val title: String? = ""
) : PGViewState
