/*
 * A ViewPager that ignores all touch input, so pages change only through setCurrentItem. Whether
 * that change animates depends on disableSmoothScroll.
 */
package am.planogr.planogram.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager2 : ViewPager {
	
	var disableSmoothScroll = false
	
	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs)
	
	/**
	 * Single-argument calls animate unless disableSmoothScroll is true. The two-argument overload
	 * is not affected.
	 */
	override fun setCurrentItem(item: Int) {
		super.setCurrentItem(item, !disableSmoothScroll)
	}
	
	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		return false
	}
	
	override fun onTouchEvent(event: MotionEvent): Boolean {
		return false
	}
	
}
