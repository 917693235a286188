/*
 * Three TabLayout extensions, each of which registers a new OnTabSelectedListener that forwards
 * one callback (selected, unselected or reselected) to the block and ignores the other two. Every
 * call adds a listener and nothing here removes it, so repeated calls stack handlers that all
 * fire. Because the block is crossinline, it is inlined into the anonymous listener and cannot
 * return non-locally.
 */
@file:JvmName("TabLayoutKt")

package am.planogr.planogram.utils.extensions

import com.google.android.material.tabs.TabLayout

inline fun TabLayout.onTabSelected(crossinline block: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // The tab parameter is declared non-null here, so the block always receives a Tab.
        override fun onTabSelected(tab: TabLayout.Tab) {
            block(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    })
}

inline fun TabLayout.onTabUnselected(crossinline block: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {
            block(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
        }
    })
}

inline fun TabLayout.onTabReselected(crossinline block: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            block(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    })
}
