package am.planogr.planogram.view.behavior

/**
 * Each object below passes its own distinct identifier, so toAnchorPointState can map the raw
 * number back to it.
 */
sealed class AnchorPointState(val identifier: Int = -1) {

    /** It is draggable. It is currently being dragged.*/
    object Dragging : AnchorPointState(1)
    /** It is draggable. It is currently settling after being dragged.*/
    object Settling : AnchorPointState(2)
    /** It is draggable. It is dragged to MIDDLE position*/
    object Anchor : AnchorPointState(3)
    /** It is draggable. It is dragged to Top*/
    object Expanded : AnchorPointState(4)
    /** It is draggable. It is dragged to Bottom*/
    object Collapsed : AnchorPointState(5)
    /** It will flicked down. Will not process touch*/
    object Hidden : AnchorPointState(6)
    /** It will flicked down. Will not process touch. Will not response to WindowInsets*/
    object ForceHidden : AnchorPointState(7)

}
