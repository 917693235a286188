/*
 * Callbacks from the error-case pages and adapter, including the current warning count.
 */
package am.planogr.planogram.schedule.mvp.adapter

interface ItemsChangesAction {

    fun onErrorItemClick()

    fun onFbAccountTypeErrorClick()

    fun onNotifyItemChanges(warningsCount: Int)

    fun onRetryUpload()

    fun onFbReauthorizationErrorClick()
}
