/*
 * A selection type paired with a reel flag; CoverPhotoSelection stores both in createIntent.
 */
package am.planogr.planogram.editor.compose

internal data class Options(
    val type: MediaSelectionType,
    val isReel: Boolean,
)
