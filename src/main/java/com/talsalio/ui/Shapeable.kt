/*
 * Copies a shape's appearance model into a builder, applies the given edits, and sets the rebuilt
 * model back.
 */
package com.talsalio.ui

import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

inline fun Shapeable.transform(options: ShapeAppearanceModel.Builder.() -> Unit) {
    val builder = this.shapeAppearanceModel.toBuilder()
    builder.options()
    this.setShapeAppearanceModel(builder.build())
}
