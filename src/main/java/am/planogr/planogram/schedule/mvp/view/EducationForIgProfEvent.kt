/*
 * Inputs to the view model: an account-linked refetch, the Facebook login token, and the user's
 * request to start login.
 */
package am.planogr.planogram.schedule.mvp.view

import com.facebook.AccessToken
import com.talsalio.android.arch.PGViewStateEvent

sealed class EducationForIgProfEvent : PGViewStateEvent() {
  object FetchGroup : EducationForIgProfEvent()
  data class LinkIgAccount(val token: AccessToken) : EducationForIgProfEvent()
  object StartFbSdk : EducationForIgProfEvent()
}
