/*
 * A scrollable tab bar that, when all tabs fit inside the screen width, gives each tab an equal
 * share of that width before the normal measure runs; otherwise the tabs keep their natural widths
 * and scroll.
 */
package am.planogr.planogram.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class DynamicTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    init {
        tabGravity = TabLayout.GRAVITY_FILL
        tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        getChildAt(0).let { tabStrip ->
            tabStrip as ViewGroup
            val tabCount = tabStrip.childCount

            if (tabCount != 0) {
                context.resources.displayMetrics.let { metrics ->
                    val tabWidth = metrics.widthPixels
                    // Zero specs are UNSPECIFIED, which gives the natural width; for example, a
                    // 1080 px screen and 4 tabs narrower in total give each tab a minimum of 270
                    // px, and integer division drops leftover pixels.
                    tabStrip.measure(0, 0)
                    if (tabWidth > tabStrip.measuredWidth) {
                        tabStrip.layoutMode = ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS
                        metrics.widthPixels.div(tabCount).let { minimumWidth ->
                            for (i in 0 until tabCount)
                                tabStrip.getChildAt(i).minimumWidth = minimumWidth
                        }
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
