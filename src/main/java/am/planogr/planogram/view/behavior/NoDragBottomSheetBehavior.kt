/*
 * A material BottomSheetBehavior that returns false from the intercept, touch and nested-scroll
 * start hooks. Neither dragging the sheet nor scrolling content inside it moves it. The two
 * constructors mirror the superclass, so the behavior can be made in code or from XML attributes.
 */
package am.planogr.planogram.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet that the user cannot drag; it moves only when its state is set in code.
 */
class NoDragBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = false

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = false

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = false
}
