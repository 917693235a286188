/*
 * The four kinds of media the editor can ask for, each a singleton object.
 */
package am.planogr.planogram.editor.compose

sealed class MediaSelection {
    object Video : MediaSelection()

    object CoverPhoto : MediaSelection()

    object Reel : MediaSelection()

    object Image : MediaSelection()
}
