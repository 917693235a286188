package com.talsalio.android.view.gestures

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Listener to handle touch on the desired drawable
 *
 * @param view The view whose end compound drawable is watched
 */
abstract class EndDrawableOnTouchListener(view: TextView) : View.OnTouchListener {
    /**
     * Provides the desired drawable in case of horizontal compound drawable
     */
    var drawable: Drawable? = null

    /**
     * Handles the touch on the desired drawable
     *
     * @param event The touch event
     * @return Whether the implementation handled the event
     */
    abstract fun onDrawableTouch(event: MotionEvent): Boolean

    /**
     * compoundDrawables is ordered left, top, right, bottom. Index 2 is the right drawable. It is
     * read once here, so drawables set later are not seen.
     */
    init {
        val compoundDrawables = view.compoundDrawables
        if (compoundDrawables.size == 4) {
            this.drawable = compoundDrawables[2]
        }
    }

    /**
     * Only ACTION_DOWN can match. Example: width 200, drawable 48, paddingRight 16 and fuzz 10
     * give a hit range of x from 126 to 194.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touch coordinates are local to the view, so compare against its width rather than its right edge
        val touchEventIsOnDrawable = event.action == MotionEvent.ACTION_DOWN
                && drawable != null
                && event.x.toInt() >= v.width - v.paddingRight - this.drawable!!.bounds.width() - fuzz
                && event.x.toInt() <= v.width - v.paddingRight + fuzz
                && event.y.toInt() >= v.paddingTop - fuzz
                && event.y.toInt() <= v.height - v.paddingBottom + fuzz

        // onDrawableTouch runs only on a hit. Otherwise false lets the view handle the touch
        // itself.
        return touchEventIsOnDrawable && onDrawableTouch(event)
    }

    private val fuzz = 10
}
