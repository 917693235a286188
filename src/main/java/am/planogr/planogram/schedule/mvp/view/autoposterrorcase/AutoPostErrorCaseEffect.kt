/*
 * Defines the four one-shot effects the error-case view model can emit, each mapped by the
 * fragment onto one listener callback.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

import com.talsalio.android.arch.PGViewStateEffect

sealed class AutoPostErrorCaseEffect : PGViewStateEffect() {

    object ShowGuideToAutoPostError : AutoPostErrorCaseEffect()

    object FacebookReAuth : AutoPostErrorCaseEffect()

    object FacebookAccountType : AutoPostErrorCaseEffect()

    object RetryUploads : AutoPostErrorCaseEffect()

}
