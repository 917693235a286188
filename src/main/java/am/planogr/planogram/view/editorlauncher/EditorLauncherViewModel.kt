/*
 * Decides whether an uploads-remaining row should be shown to users who pass one of four plan
 * checks. The view model is built only through create, which injects the use case.
 * loadUploadsRemaining sends a loading item first and then either the use case's result or an
 * empty list.
 */
package am.planogr.planogram.view.editorlauncher

import am.planogr.corelib.model.Plan
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.isUserOnSoloPlan
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.view.editorlauncher.usecases.GetUploadsRemainingUseCase

import androidx.lifecycle.ViewModel

class EditorLauncherViewModel private constructor(
    private val getUploadsRemainingUseCase: GetUploadsRemainingUseCase
) : ViewModel() {

    companion object {
        @JvmStatic
        fun create(getUploadsRemainingUseCase: GetUploadsRemainingUseCase) =
            EditorLauncherViewModel(getUploadsRemainingUseCase)
    }

    /**
     * When none of the four plan checks hold, callback is never called; otherwise it gets a
     * loading item and then each use-case result.
     */
    fun loadUploadsRemaining(
        activePlan: Plan?, postType: PostType?, callback: (List<UploadsRemainingUi>) -> Unit
    ) {
        if (isUserOnFreePlan() ||
                isUserOnPersonalPlan() ||
                isUserOnStarterPlan() ||
                isUserOnSoloPlan()) {

            // The single loading placeholder lets the UI show progress before the use case
            // answers.
            callback(listOf(UploadsRemainingUi(isLoading = true)))

            // A result is shown only when it is non-null and not unlimited; solo-plan users also
            // need isPrimary false. In every other case an empty list clears the loading item.
            getUploadsRemainingUseCase(activePlan, postType) {
                // If ui holder is not unlimited and user is on specific plans
                callback(if (it?.isUnlimited == false &&
                    (isUserOnFreePlan() ||
                            isUserOnPersonalPlan() ||
                            isUserOnStarterPlan() ||
                            (isUserOnSoloPlan() && !it.isPrimary))) {
                    listOf(it)
                } else emptyList())
            }
        }
    }
}
