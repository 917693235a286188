// Measurer and designInfoProvider are internal to constraintlayout-compose, as in the library's own semantics lambda.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package am.planogr.planogram.socialset.detail.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Exposes the measurer as the design info provider in this node's semantics.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
