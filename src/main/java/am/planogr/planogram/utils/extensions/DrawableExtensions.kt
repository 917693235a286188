/*
 * Drawable helpers for tinting, crossfading, adding a drop shadow and adding a border. The shadow
 * and border helpers rasterize the drawable with toBitmap, change the bitmap and wrap the result
 * in a new BitmapDrawable.
 */
@file:JvmName("DrawableExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.view.ShadowLayer

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.toBitmap

import com.talsalio.ui.px

fun Drawable.tint(@ColorInt colorInt: Int): Drawable {
    // mutate keeps the color filter from reaching other drawables that share this one's constant
    // state; the returned drawable may be this same instance.
    val mutableDrawable: Drawable = mutate()
    mutableDrawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
    return mutableDrawable
}

fun Drawable.tint(context: Context, @ColorRes colorInt: Int = com.talsalio.android.theme.R.color.color_control_normal): Drawable {
    // Resolves the color resource, by default color_control_normal, and delegates to the ColorInt
    // overload.
    return tint(context.getColor(colorInt))
}

inline fun Drawable.crossfade(
        from: Drawable?,
        durationMillis: Int,
        updateTarget: (Drawable) -> Unit
) {
    // Layer 0 is the old drawable and layer 1 this one, so the transition fades from old to new.
    // The target receives the TransitionDrawable before it starts.
    TransitionDrawable(arrayOf(from, this)).also {
        updateTarget(it)
        it.startTransition(durationMillis)
    }
}

fun Drawable.withShadow(context: Context, shadowLayer: ShadowLayer): BitmapDrawable = BitmapDrawable(
        context.resources,
        toBitmap().withDropShadow(shadowLayer)
)

fun Drawable.bordered(context: Context): BitmapDrawable = BitmapDrawable(
        context.resources,
        toBitmap().withBorder(1.px.toFloat(), context.getColorFromAttr(android.R.attr.colorPrimary)))
