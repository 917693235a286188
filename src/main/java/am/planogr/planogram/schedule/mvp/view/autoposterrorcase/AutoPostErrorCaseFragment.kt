package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

/**
 * Key for passing an AutoPostFailData, which implements Parcelable.
 */
const val AUTO_POST_FAIL_DATA_EXTRA = "auto_post_fail_data_extra"
