// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator, served only as an
// apklib): one dot per page of the attached ViewPager, the current page's dot filled.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var currentPage = 0
    /**
     * Radius, colours and stroke are fixed here, and attrs only reach View; the library reads them
     * from its styled attributes.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF444444.toInt() }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = 0xFF888888.toInt()
    }

    var isCentered: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A pager without an adapter is accepted and gets no dots, whereas the library rejects it with
     * an IllegalStateException.
     */
    fun setViewPager(view: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        view.addOnPageChangeListener(this)
        currentPage = view.currentItem
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = viewPager?.adapter?.count ?: 0
        val width = (paddingLeft + paddingRight + count * 3 * radius).toInt()
        val height = (paddingTop + paddingBottom + 2 * radius + 2).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = viewPager?.adapter?.count ?: return
        val step = 3 * radius
        val start = if (isCentered) (width - count * step) / 2f else paddingLeft.toFloat()
        val cy = height / 2f
        for (i in 0 until count) {
            val cx = start + step * i + step / 2
            canvas.drawCircle(cx, cy, radius, if (i == currentPage) fillPaint else strokePaint)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
