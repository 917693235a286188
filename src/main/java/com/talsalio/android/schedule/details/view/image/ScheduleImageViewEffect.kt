/*
 * Sealed base for schedule image view effects; the container ignores every effect.
 */
package com.talsalio.android.schedule.details.view.image

import com.talsalio.android.arch.PGViewStateEffect

sealed class ScheduleImageViewEffect : PGViewStateEffect()
