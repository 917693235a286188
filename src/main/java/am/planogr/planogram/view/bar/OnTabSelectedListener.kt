/*
 * A callback that receives a tab's resource id and returns a Boolean to its caller.
 */
package am.planogr.planogram.view.bar

import androidx.annotation.IdRes

interface OnTabSelectedListener {
    fun onTabSelected(@IdRes id: Int): Boolean
}
