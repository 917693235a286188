/*
 * A ScrollView whose touch scrolling is turned on or off through canScroll, set in code or by the
 * scrollEnabled XML attribute. When off, it neither intercepts nor handles touches, so child views
 * still get them.
 */
package am.planogr.planogram.view

import am.planogr.planogram.R
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/** ScrollView whose scrolling can be turned off. */
class LockableScrollView : ScrollView {
	
	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet? = null
	) : super(context, attrs) {
		// Property initializers run before this body, so canScroll starts at true and is then
		// overwritten by scrollEnabled. A missing attribute also falls back to true.
		if(attrs != null) {
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockableScrollView)
			canScroll = typedArray.getBoolean(R.styleable.LockableScrollView_scrollEnabled, DEFAULT_SCROLL_STATE)
			typedArray.recycle()
		}
	}

	companion object {
		private const val DEFAULT_SCROLL_STATE = true
	}
	
	var canScroll = DEFAULT_SCROLL_STATE

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = if (canScroll) {
		super.onInterceptTouchEvent(ev)
	} else false

	override fun onTouchEvent(ev: MotionEvent): Boolean = if (canScroll) {
		super.onTouchEvent(ev)
	} else false
	
}
