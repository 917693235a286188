/*
 * Where a picker result comes from; CoverPhotoSelection picks its import path by this value.
 */
package am.planogr.planogram.editor.compose

enum class MediaSelectionType {
    Photos,
    Video,
    Placeholder,
    Free
}
