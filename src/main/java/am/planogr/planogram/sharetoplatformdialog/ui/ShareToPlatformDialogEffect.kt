/*
 * Holds the one-off actions the view model sends to the activity: closing it, or showing a toast
 * with optional gravity.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import android.view.Gravity
import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewStateEffect

sealed class ShareToPlatformDialogEffect : PGViewStateEffect() {

    object DismissDialog : ShareToPlatformDialogEffect()

    class ShowToast(@StringRes val stringRes: Int, val gravity: Int? = Gravity.CENTER) : ShareToPlatformDialogEffect()
}
