/*
 * Gives Java a static way to turn a nullable Pinterest schedule into an editor asset, returning
 * null when the schedule is null.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.editor.model.EditorAsset

import android.content.Context

internal class SchedulePinterestExtensions {
    companion object {
        // Entry point for calling Kotlin file from Java class
         @JvmStatic
        fun generateEditorAssetFrom(schedulePinterest: SchedulePinterest?, context: Context): EditorAsset? {
            return schedulePinterest?.generateEditorAsset(context)
        }
    }
}
