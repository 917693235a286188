/*
 * Decides whether the editor should show a remaining-uploads figure, and passes either that figure
 * or null to the caller's callback. Only users on the free, personal, starter or solo plan reach
 * the use case. The plan checks run again when the use case's result arrives, and that second pass
 * filters the result.
 */
package am.planogr.planogram.editor.view

import am.planogr.corelib.model.Plan
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.isUserOnSoloPlan
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import am.planogr.planogram.view.editorlauncher.usecases.GetUploadsRemainingUseCase
import androidx.lifecycle.ViewModel

/**
 * Built only through create, which supplies the use case this class wraps.
 */
class EditorViewModel private constructor(
    private val getUploadsRemainingUseCase: GetUploadsRemainingUseCase,
) : ViewModel() {

  fun loadUploadsRemaining(
      activePlan: Plan?,
      postType: PostType?,
      callback: (UploadsRemainingUi?) -> Unit,
  ) {
    val applicable = isUserOnFreePlan() || isUserOnPersonalPlan()
        || isUserOnStarterPlan() || isUserOnSoloPlan()

    // Users on any other plan get null at once, and the use case is never called.
    if (!applicable) {
      callback(null)
      return
    }

    getUploadsRemainingUseCase(activePlan, postType) { uploadsRemainingUi ->
      uploadsRemainingUi
          ?.takeUnless {
            // Drops the value when it is unlimited. A user on none of the free, personal or
            // starter plans keeps it only as a solo user whose uploads are not primary; for
            // example, a solo user with isPrimary true gets null.
            it.isUnlimited || (
              !isUserOnFreePlan() && !isUserOnPersonalPlan() && !isUserOnStarterPlan()
              // Solo users only count when the uploads are not primary
              && !(isUserOnSoloPlan() && !it.isPrimary))
          }
          .run(callback)
    }
  }

  companion object {
    @JvmStatic
    fun create(getUploadsRemainingUseCase: GetUploadsRemainingUseCase): EditorViewModel {
      return EditorViewModel(getUploadsRemainingUseCase)
    }
  }
}
