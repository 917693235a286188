package am.planogr.planogram.utils

import android.app.Activity
import android.content.Intent

/**
 * The result code and data an activity started for a result sent back.
 */
data class ActivityResult(val resultCode: Int, val data: Intent?)

fun ActivityResult.isOk(): Boolean = resultCode == Activity.RESULT_OK

fun ActivityResult.isCanceled(): Boolean = resultCode == Activity.RESULT_CANCELED
