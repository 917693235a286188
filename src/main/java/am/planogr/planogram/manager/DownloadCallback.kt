/*
 * Gives a ScheduleAsset's result: its width and height on success, or the Throwable on error.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.model.ScheduleAsset

interface DownloadCallback {

    fun onSuccess(width: Int, height: Int, asset: ScheduleAsset)

    fun onError(e: Throwable, asset: ScheduleAsset)
}
