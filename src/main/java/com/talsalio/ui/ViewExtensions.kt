/*
 * Adds View helpers for hit-testing, window-relative position, ripple and border backgrounds,
 * keyboard control, snackbar hosting, margins and cross-fades. Keyboard state comes from the root
 * window insets, so it reads as hidden while the view is detached. doOnImeVisibilityChanged
 * combines those reads with layout and attach listeners: it waits for a finished layout, compares
 * keyboard visibility on each global layout, and stops once the view leaves its window.
 */
@file:JvmName("ViewExtensions")

package com.talsalio.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

/**
 * x and y are the view's position in its parent, including translation, so the event must be in
 * the parent's coordinates. Rect.contains counts the left and top edges but not the right and
 * bottom: with x 10.4 and width 100 the box spans 10 to 110, so a touch at 110 misses.
 */
fun View.isWithinBounds(event: MotionEvent): Boolean {
    val boundingBox = android.graphics.Rect(
        x.roundToInt(),
        y.roundToInt(),
        (x + width).roundToInt(),
        (y + height).roundToInt()
    )
    return boundingBox.contains(event.x.roundToInt(), event.y.roundToInt())
}

val View.screenLocation: IntArray
    get() = IntArray(2).apply { getLocationInWindow(this) }

val View.boundingBox: Rect
    get() {
        // These are window coordinates, not coordinates in the view's parent.
        val location = screenLocation
        val left = location[0]
        val top = location[1]
        return Rect(left, top, left + width, top + height)
    }

val View.center: PointF
    get() = boundingBox.center()

fun View.addRipple() =
    TypedValue().let {
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        setBackgroundResource(it.resourceId)
    }

fun View.addCircleRipple() =
    TypedValue().let {
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, it, true)
        setBackgroundResource(it.resourceId)
    }

/**
 * Null while the view is detached, because there are no root insets then; isKeyboardVisible turns
 * that into false.
 */
val View.windowInsetsCompat: WindowInsetsCompat?
    get() = rootWindowInsets?.run {
        WindowInsetsCompat.toWindowInsetsCompat(this)
    }

fun View.isKeyboardVisible(): Boolean =
    windowInsetsCompat?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

fun View.hideKeyboard() {
    // When no insets controller is found, this call and showKeyboard do nothing.
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
}

fun View.showKeyboard() {
    ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime())
}

inline fun View.doOnImeVisibilityChanged(
    crossinline onShown: () -> Unit = {},
    crossinline onDismissed: () -> Unit = {}
) {
    // The starting visibility is captured so that a callback fires only on a real change.
    val addGlobalLayoutListener: () -> Unit = {
        var wasKeyboardVisible = isKeyboardVisible()
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val isKeyboardVisible = isKeyboardVisible()
                if (isKeyboardVisible != wasKeyboardVisible) {
                    if (isKeyboardVisible) onShown() else onDismissed()
                    wasKeyboardVisible = isKeyboardVisible
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // The window's observer outlives the view, so the listener goes when the view leaves it.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                // Both listeners are removed, so attaching the view again does not resume
                // callbacks.
                view.removeOnAttachStateChangeListener(this)
                view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        })
    }

    // Installs at once only when the view is laid out and no layout is pending; otherwise a
    // one-shot listener waits for the next layout, removes itself, then installs.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        addGlobalLayoutListener()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                addGlobalLayoutListener()
            }
        })
    }
}

fun View.showInSnackBar(parent: View, anchor: View? = null, duration: Int = Snackbar.LENGTH_SHORT) =
    Snackbar.make(parent, "", duration).apply {
        anchorView = anchor
        // The cast throws if the snackbar's view is not a SnackbarLayout. Index 0 puts this view
        // before the default content, and this view must not already have a parent.
        val layout: Snackbar.SnackbarLayout = view as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)
        layout.addView(this@showInSnackBar, 0)
        show()
    }

fun View.setMargins(vertical: Int, horizontal: Int) {
    // Throws unless the layout params support margins; assigning them back requests a layout so
    // the new margins apply.
    val params = (layoutParams as ViewGroup.MarginLayoutParams)
    params.marginStart = horizontal
    params.marginEnd = horizontal
    params.topMargin = vertical
    params.bottomMargin = vertical
    layoutParams = params
}

fun View.drawBorder(borderColor: Int, borderSize: Int) {
    // The padding insets the content, leaving a borderSize band of background color. removeBorder
    // resets padding to zero, not to its earlier value.
    setBackgroundColor(borderColor)
    setPadding(borderSize, borderSize, borderSize, borderSize)
}

fun View.removeBorder() {
    setBackgroundColor(Color.TRANSPARENT)
    setPadding(0, 0, 0, 0)
}

fun View.crossFade(target: View) {
    val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    // Set this view to 0% opacity but visible, so that it is visible
    // (but fully transparent) during the animation.
    alpha = 0f
    visibility = View.VISIBLE

    // Animate this view to 100% opacity, and clear any animation
    // listener set on the view.
    if (animation?.hasEnded() != false) {
        animate()
            .alpha(1f)
            .setDuration(animationDuration)
            .setListener(null)
    } else {
        alpha = 1f
    }
    // Animate the target view to 0% opacity. After the animation ends,
    // set its visibility to GONE.
    if (target.animation?.hasEnded() != false) {
        target.animate()
            .alpha(0f)
            .setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    target.visibility = View.GONE
                }
            })
    } else {
        target.visibility = View.GONE
    }
}
