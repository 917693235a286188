// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the render operator that exports an edit.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class RoxOperator(val stateHandler: StateHandler, val isExport: Boolean) {
    var exportOperationArray: Array<Class<out RoxOperator>> = emptyArray()

    var isReleased = false
        private set

    open fun onRelease() {
        isReleased = true
    }
}
