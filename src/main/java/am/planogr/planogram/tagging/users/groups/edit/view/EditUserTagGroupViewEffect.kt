/*
 * Declares the one-shot effects that the edit screen for user tag groups can emit: toasts,
 * dialogs, snackbars, progress and sheet-lock signals, keyboard dismissal, tag loading and
 * finishing with a result. Because every effect subclasses one sealed class, a `when` over them
 * can be exhaustive.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import am.planogr.planogram.tagging.users.groups.models.UserTagResult
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.PGViewStateEffect

sealed class EditUserTagGroupViewEffect : PGViewStateEffect() {

    data class Toast(@StringRes val message: Int) : EditUserTagGroupViewEffect()

    data class ShowDialog(
        @StringRes val titleResId: Int? = null,
        @StringRes val messageResId: Int,
        val onClick: (() -> Unit)? = null
    ) : EditUserTagGroupViewEffect()

    /**
     * Carries already-resolved strings instead of resource ids, for messages built at runtime.
     */
    data class ShowDialogFormatted(
        val title: String? = null,
        val message: String,
        val onClick: (() -> Unit)? = null
    ) : EditUserTagGroupViewEffect()

    /**
     * Title and message default to -1 rather than null, unlike ShowDialog's nullable title.
     */
    data class ShowConfirmationDialog(
        @StringRes val titleResId: Int = -1,
        @StringRes val messageResId: Int = -1,
        @StringRes val confirmResId: Int,
        val onConfirmation: (() -> Unit)
    ) : EditUserTagGroupViewEffect()

    object ShowProgress : EditUserTagGroupViewEffect()

    object HideProgress : EditUserTagGroupViewEffect()

    object LockSheet : EditUserTagGroupViewEffect()

    object UnlockSheet : EditUserTagGroupViewEffect()

    data class FinishWith(val result: UserTagResult) : EditUserTagGroupViewEffect()

    /**
     * The click callback receives the shown Snackbar instance.
     */
    data class ShowSnack(
        @StringRes val message: Int,
        @StringRes val action: Int? = null,
        val onClick: ((snackbar: Snackbar) -> Unit)? = null
    ) : EditUserTagGroupViewEffect()

    object DismissKeyboard : EditUserTagGroupViewEffect()

    data class LoadTags(val tags: List<String>) : EditUserTagGroupViewEffect()
}
