/*
 * Builds a full-size image button inside a DisabledStateViewWrapper, lets the callback configure
 * it, then adds the wrapper to this layout and to the Group.
 */
@file:JvmName("DisabledStateViewWrapperKt")

package com.talsalio.android.view.disabling

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import com.talsalio.ui.addCircleRipple

fun ConstraintLayout.addDisablingImageButtonToGroup(group: Group, callback: PGImageButton.() -> Unit) {
    val disablingWrapper = DisabledStateViewWrapper(context)
    disablingWrapper.id = ViewCompat.generateViewId()
    val button = PGImageButton(disablingWrapper.context)
    button.id = ViewCompat.generateViewId()
    button.addCircleRipple()
    button.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    disablingWrapper.addView(button)

    // This runs before the tag copy below, so a tag set in the callback is mirrored onto the
    // wrapper.
    callback(button)

    // mirror the tag of the button to ensure it can be identified
    disablingWrapper.tag = button.tag

    addView(disablingWrapper)

    // The whole id array is rebuilt because referencedIds is replaced at once, not added to.
    group.referencedIds = group.referencedIds.toMutableList().apply { add(disablingWrapper.id) }.toIntArray()
}
