/*
 * Lists the one-off effects a host screen can receive as a sealed hierarchy, so a when over
 * HostEffect can be exhaustive. ShowSnackBar takes a string resource id and defaults to no action
 * and Snackbar.LENGTH_SHORT. Each other case carries a single Boolean or string resource id.
 */
package am.planogr.planogram.grid

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.PGViewStateEffect

sealed class HostEffect : PGViewStateEffect() {

    data class ShowSnackBar(@StringRes val message: Int,
                            val action: SnackAction? = null,
                            val duration: Int = Snackbar.LENGTH_SHORT) : HostEffect()

    data class UpdateSwapState(val enabled: Boolean) : HostEffect()
    data class UpdateMergeHint(@StringRes val message: Int) : HostEffect()
    data class UpdateMergeState(val enabled: Boolean) : HostEffect()
    data class UpdateMoveState(val enabled: Boolean) : HostEffect()
    data class UpdateDeleteState(val enabled: Boolean) : HostEffect()
    data class ToggleSelecting(val isSelecting: Boolean) : HostEffect()
}
