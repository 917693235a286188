/*
 * Single-method listener that is handed a ContentImporter.IgMediaResult through onMediaResult.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.planogram.utils.ContentImporter

interface OnIgMediaResultLoaded {
    fun onMediaResult(result: ContentImporter.IgMediaResult)
}
