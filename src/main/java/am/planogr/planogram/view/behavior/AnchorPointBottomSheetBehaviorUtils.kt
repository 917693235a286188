@file:JvmName("AnchorPointBottomSheetBehaviorKt")

package am.planogr.planogram.view.behavior

/** Maps a raw behavior state value to its [AnchorPointState]; unknown values count as collapsed. */
fun Int.toAnchorPointState(): AnchorPointState {
    // Inverse of AnchorPointState.identifier; keep these numbers in step with the values declared
    // there.
    return when (this) {
        5 -> AnchorPointState.Collapsed
        1 -> AnchorPointState.Dragging
        2 -> AnchorPointState.Settling
        4 -> AnchorPointState.Expanded
        3 -> AnchorPointState.Anchor
        6 -> AnchorPointState.Hidden
        7 -> AnchorPointState.ForceHidden
        else -> AnchorPointState.Collapsed
    }
}
