/*
 * Contract for a host that owns a toolbar, through which screens set its title, left icon,
 * elevation and visibility. The title size, title image and title click listener default to doing
 * nothing. The getters and findViewInToolbar default to null or 0f, so an implementer overrides
 * them only when it supports them.
 */
package com.talsalio.android.arch.toolbar

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ToolbarCallbacks{
    fun showCloseButton()
    fun showUpArrow()
    fun disableLeftButton()
    fun setToolbarTitle(@StringRes title: Int)
    fun setToolbarTitleSize(size: Float){

    }
    fun setToolbarTitle(title: String?)
    fun setToolbarLeftIcon(@DrawableRes icon: Int)
    fun setToolbarLeftIcon(icon: Drawable?)
    fun showAppBar(show: Boolean)
    fun getToolbarLeftIcon(): Drawable? {
        return null
    }
    fun showToolbarTitleImage(show: Boolean) {}
    fun setToolbarElevation(elevation: Int)
    fun getToolbarElevation(): Float {
        return 0f
    }
    fun findViewInToolbar(id: Int): View? = null
    fun setToolbarTitleClickListener(clickListener: View.OnClickListener?){}
}
