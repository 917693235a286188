// Stand-in for MaterialIntroView-v2 (com.codertainment.materialintro, not served): the overlay that dims the screen, shows the info
// text by the target view, and is dismissed by a tap (onUserClick: the tap was on the target).
package com.codertainment.materialintro.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.codertainment.materialintro.MaterialIntroConfiguration
import com.codertainment.materialintro.utils.PreferencesManager

class MaterialIntroView(context: Context) : FrameLayout(context) {
    private var config = MaterialIntroConfiguration()
    private val infoView = TextView(context).apply { setPadding(32, 32, 32, 32) }

    init {
        // The whole screen, target included, is dimmed here, while the public view cuts a focus
        // hole around the target in this layer.
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0))
        isClickable = true
        addView(infoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun withConfig(config: MaterialIntroConfiguration) {
        this.config = config
        infoView.text = config.infoText
        infoView.visibility = if (config.infoEnabled) VISIBLE else GONE
        config.infoTextColor?.let { infoView.setTextColor(it) }
    }

    /** Shows nothing when this view id's intro was already displayed. */
    fun show(activity: Activity) {
        if (parent != null || PreferencesManager(activity).isDisplayed(config.viewId)) return
        val container = config.containerView ?: activity.window.decorView as ViewGroup
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        placeInfo()
    }

    fun remove() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /** Removes the overlay and marks this view id's intro as displayed. */
    fun dismiss() {
        remove()
        PreferencesManager(context).setDisplayed(config.viewId)
    }

    private fun targetBounds(): Rect? = config.targetView?.let { target ->
        val location = IntArray(2).also { target.getLocationInWindow(it) }
        val own = IntArray(2).also { getLocationInWindow(it) }
        Rect(location[0] - own[0], location[1] - own[1], location[0] - own[0] + target.width, location[1] - own[1] + target.height)
    }

    private fun placeInfo() {
        post {
            val bounds = targetBounds()
            val params = infoView.layoutParams as LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL or if (bounds != null && bounds.centerY() > height / 2) Gravity.TOP else Gravity.BOTTOM
            params.topMargin = if (bounds != null && bounds.centerY() <= height / 2) bounds.bottom else 0
            params.bottomMargin = if (bounds != null && bounds.centerY() > height / 2) height - bounds.top else 0
            infoView.layoutParams = params
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val onTarget = targetBounds()?.contains(event.x.toInt(), event.y.toInt()) == true
            if (onTarget && config.performClick) config.targetView?.performClick()
            dismiss()
            config.materialIntroListener?.onIntroDone(onTarget, config.viewId.orEmpty())
        }
        return true
    }
}
