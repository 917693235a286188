/*
 * Gesture listener that claims each single tap-up, leaving other callbacks at defaults.
 */
package com.talsalio.android.view.gestures

import android.view.GestureDetector
import android.view.MotionEvent

class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
