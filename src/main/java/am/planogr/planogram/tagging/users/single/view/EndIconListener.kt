/*
 * Answers the end-drawable touch callback with whether the given UserTagView currently shows its
 * close icon.
 */
package am.planogr.planogram.tagging.users.single.view

import android.view.MotionEvent
import com.talsalio.android.view.gestures.EndDrawableOnTouchListener

class EndIconListener(private val view: UserTagView) : EndDrawableOnTouchListener(view) {

    override fun onDrawableTouch(event: MotionEvent) = view.isCloseIconShowing()
}
