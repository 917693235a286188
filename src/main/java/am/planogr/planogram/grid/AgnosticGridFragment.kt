/*
 * Adds no behaviour to BaseFragment beyond a companion of string constants, so subclasses and
 * callers share one spelling for each key, tag and action name.
 */
package am.planogr.planogram.grid

import am.planogr.planogram.BaseFragment

import androidx.viewbinding.ViewBinding

abstract class AgnosticGridFragment<VB : ViewBinding> : BaseFragment<VB>() {

    companion object Factory {
        const val EXTRA_TAB_START = "extra_tab_start"
        const val FRAGMENT_TAG_DATA_PROVIDER = "data provider"
        const val FRAGMENT_TAG_IG_MEDIA = "igMediaDialog"
        const val ACTION_POST_SCHEDULE = "action_post_schedule"
        const val ACTION_POST_SCHEDULE_EXTRA = "action_post_schedule_extra"
        const val ACTION_UPLOAD_SCHEDULE = "action_upload_schedule"
    }
}
