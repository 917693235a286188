/*
 * Places a badge drawable as the top layer of an icon and swaps the result into a MenuItem or
 * ImageView. The core set wraps a plain drawable in a two-layer LayerDrawable, reuses an existing
 * badge layer, or appends a new one; get looks the badge up by R.id.badger_drawable. The shared
 * originalDrawable records the icon before the menu and view overloads replace it. The clear
 * overloads restore it only while the current drawable still carries a badge layer.
 */
package com.talsalio.android.badger

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MenuItem
import android.widget.ImageView

/**
 * Adds a [BadgedDrawable] as an extra layer on top of a drawable.
 */
class Badger<T : BadgedDrawable>(val drawable: Drawable, val badge: T) {

    companion object {
        var originalDrawable: Drawable? = null

        /**
         * Throws on null and returns null for anything that is not a LayerDrawable, since only a
         * LayerDrawable can hold the badge layer.
         */
        fun <T : BadgedDrawable> get(drawable: Drawable?): T? {
            if (drawable == null) throw IllegalStateException("drawable must not be null")
            return if (drawable is LayerDrawable) drawable.findDrawableByLayerId(R.id.badger_drawable) as T else null
        }

        fun <T : BadgedDrawable> set(drawable: Drawable?, factory: BadgedDrawable.Factory<T>, layerId: Int = R.id.badger_drawable): Badger<T>? {
            if (drawable == null) throw IllegalStateException("drawable must not be null")
            return if (drawable !is LayerDrawable) {
                val badge = factory.createBadge()
                // The badge is the second entry, so layer index 1 receives the id.
                val layerDrawable = LayerDrawable(arrayOf(drawable, badge))
                layerDrawable.setId(1, layerId)
                Badger(layerDrawable, badge)
            } else {
                // An existing layer with this id is reused, so repeated calls do not stack badges;
                // if the cast throws, null is returned.
                return if (drawable.findDrawableByLayerId(layerId) != null) {
                    try {
                        Badger(drawable, drawable.findDrawableByLayerId(layerId) as T)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    val badge = factory.createBadge()
                    val layerCount = drawable.numberOfLayers
                    // Copies every existing layer and appends the badge last, so 2 layers become 3
                    // and index 2 receives the id.
                    val newData = arrayOfNulls<Drawable>(layerCount + 1)
                    for (i in 0 until layerCount) {
                        newData[i] = drawable.getDrawable(i)
                    }
                    newData[layerCount] = badge
                    val layerDrawable = LayerDrawable(newData)
                    layerDrawable.setId(layerCount, layerId)
                    Badger(layerDrawable, badge)
                }
            }

        }

        fun <T : BadgedDrawable> set(menuItem: MenuItem, factory: BadgedDrawable.Factory<T>) {
            set(menuItem.icon, factory)?.let {
                if( null != it.drawable) {
                    // The pre-badge icon is saved so clear can restore it; any later set call
                    // overwrites it.
                    originalDrawable = menuItem.icon
                    menuItem.setIcon(it.drawable)
                }
            }
        }

        fun <T : BadgedDrawable> set(imageView: ImageView, factory: BadgedDrawable.Factory<T>) {
            set(imageView.drawable, factory)?.let {
                if( null != it.drawable) {
                    originalDrawable = imageView.drawable
                    imageView.setImageDrawable(it.drawable)
                }
            }
        }

        fun <T : BadgedDrawable> clear(imageView: ImageView){
            // [originalDrawable] is static, so it persists between Activities/Fragments that use [Badger.set].
            if(null != originalDrawable && null != imageView.drawable && null != get<T>(imageView.drawable)){
                imageView.setImageDrawable(originalDrawable)
            }
        }

        fun <T : BadgedDrawable> clear(menuItem: MenuItem){
            // [originalDrawable] is static, so it persists between Activities/Fragments that use [Badger.set].
            if(null != originalDrawable && null != menuItem.icon && null != get<T>(menuItem.icon)){
                menuItem.setIcon(originalDrawable)
            }
        }
    }
}
