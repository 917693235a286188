/*
 * Turns the single click event into one of four one-shot effects, chosen from the item's error
 * type. It keeps no state of its own, so the initial empty state is never replaced.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

import am.planogr.planogram.schedule.mvp.adapter.AutoPostErrorType

import com.talsalio.android.arch.PGViewModel

import javax.inject.Inject

class AutoPostErrorCaseViewModel @Inject constructor() :
    PGViewModel<AutoPostErrorCaseState, AutoPostErrorCaseEvent, AutoPostErrorCaseEffect>(
        AutoPostErrorCaseState()
    ) {

    override fun process(event: AutoPostErrorCaseEvent) {
        when (event) {
            is AutoPostErrorCaseEvent.OnItemClick -> handleErrorCaseClick(event.item)
        }
    }

    private fun handleErrorCaseClick(item: AutoPostFailData) {
        // Three types have their own effect; every other type, the default
        // TWITTER_ATTACHMENT_LIMIT included, falls through to the guide effect.
        when (item.type) {
            AutoPostErrorType.FACEBOOK_RE_AUTH -> {
                emitEffect(AutoPostErrorCaseEffect.FacebookReAuth)
            }

            AutoPostErrorType.FACEBOOK_ACCOUNT_TYPE -> {
                emitEffect(AutoPostErrorCaseEffect.FacebookAccountType)
            }

            AutoPostErrorType.RETRY_UPLOAD -> {
                emitEffect(AutoPostErrorCaseEffect.RetryUploads)
            }

            else -> {
                emitEffect(AutoPostErrorCaseEffect.ShowGuideToAutoPostError)
            }
        }
    }
}
