/*
 * Tutorial button clicks, each turned by the view model into an auth-launch effect.
 */
package am.planogr.planogram.tutorialrebrand

import com.talsalio.android.arch.PGViewStateEvent

sealed class TutorialEvent : PGViewStateEvent() {
    object CreateAccountClick : TutorialEvent()
    object LoginClick : TutorialEvent()
}
