package com.talsalio.android.arch.extensions

import android.app.Activity
import android.content.Intent

/**
 * Set the result code and resultIntent and end the activity
 *
 * @param resultCode a non zero integer to signify the result state
 * @param data to be returned to the originating activity / fragment
 */
fun Activity.finishWith(resultCode: Int, data: Intent = Intent()) {

    // The result is set before finish() so it is delivered to the calling activity.
    setResult(resultCode, data)
    finish()
}
