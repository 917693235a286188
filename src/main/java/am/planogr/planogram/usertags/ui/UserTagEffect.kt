/*
 * Closed set of effects, each a PGViewStateEffect. Most are data-free singletons, while Save and
 * DisplayDialogWithRes carry payloads, so a consumer's exhaustive when must handle every case
 * listed here.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.UserTag
import com.talsalio.android.arch.PGViewStateEffect

sealed class UserTagEffect : PGViewStateEffect() {
    object CancelConfirmation : UserTagEffect()
    object TagLimitCountAlert : UserTagEffect()
    data class Save(
        val fieldIndex: Int,
        val assetIndex: Int,
        val userTags: List<@JvmSuppressWildcards UserTag>
    ) : UserTagEffect()
    object NavigateBack : UserTagEffect()
    data class DisplayDialogWithRes(
        val titleRes: Int,
        val messageRes: Int,
        val okLabel: Int
    ) : UserTagEffect()

    object DismissSheet : UserTagEffect()

    object OpenAddUserTagScreen: UserTagEffect()
}
