/*
 * Empty view state: the screen has nothing to render beyond its arguments.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

import com.talsalio.android.arch.PGViewState

class AutoPostErrorCaseState : PGViewState
