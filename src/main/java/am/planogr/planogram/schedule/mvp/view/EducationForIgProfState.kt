/*
 * An empty view state; renderViewState draws nothing from it.
 */
package am.planogr.planogram.schedule.mvp.view

import com.talsalio.android.arch.PGViewState

class EducationForIgProfState : PGViewState
