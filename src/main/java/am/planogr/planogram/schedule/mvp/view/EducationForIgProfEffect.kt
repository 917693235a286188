/*
 * One-off commands from the view model, each handled by the Activity's renderViewEffect: opening
 * links, Facebook login, progress, finishing.
 */
package am.planogr.planogram.schedule.mvp.view

import com.talsalio.android.arch.PGViewStateEffect

sealed class EducationForIgProfEffect : PGViewStateEffect() {
  data class OpenIgLink(val linkUrl: String) : EducationForIgProfEffect()
  object Finish : EducationForIgProfEffect()
  object StartFbSdk : EducationForIgProfEffect()
  /**
   * The Activity ignores messageId when showing the dialog.
   */
  data class ShowProgressDialog(val messageId: Int) : EducationForIgProfEffect()
  object HideProgressDialog : EducationForIgProfEffect()
}
