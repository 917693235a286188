/*
 * Effect body that asks the given FocusRequester for focus when the effect runs. Its onDispose
 * handler is empty, so leaving composition releases nothing.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester

internal class RequestFocusEffect(
    private val focusRequester: FocusRequester,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        focusRequester.requestFocus()
        return scope.onDispose {}
    }
}
