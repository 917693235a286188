/*
 * Base for ConstraintLayout toolbars that expose an optional onActionSelected callback and make
 * each subclass implement updateAction.
 */
package am.planogr.planogram.view.scheduling

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

abstract class DetailActionsToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    var onActionSelected : (() -> Unit)? = null

    abstract fun updateAction()

}
