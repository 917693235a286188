/*
 * Loads a schedule asset into an ImageView through the app's image loader, optionally applying a
 * Picasso transformation to the image.
 */
@file:JvmName("AgnosticScheduleDetailActivityKt")

package am.planogr.planogram.schedule.clean.view.details

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.utils.extensions.imageLoader

import android.widget.ImageView

import com.squareup.picasso.Transformation

fun ScheduleAsset.loadInto(
    imageView: ImageView,
    transformation: Transformation? = null
) {
    imageLoader { load(imageView.context, this@loadInto, imageView, transformation) }
}
