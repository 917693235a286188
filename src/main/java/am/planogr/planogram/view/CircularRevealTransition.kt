/*
 * A Visibility transition that reveals an appearing view with a circle growing from the view's
 * centre. It hides a disappearing view by shrinking the same circle to nothing.
 */
package am.planogr.planogram.view

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup

import androidx.transition.TransitionValues
import androidx.transition.Visibility

import kotlin.math.hypot

/**
 * Shows a view by growing a circle from its centre, and hides it by shrinking one.
 */
class CircularRevealTransition : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
        ViewAnimationUtils.createCircularReveal(view, view.width / 2, view.height / 2, 0f, radius(view))

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
        ViewAnimationUtils.createCircularReveal(view, view.width / 2, view.height / 2, radius(view), 0f)

    /**
     * Half the diagonal reaches every corner from the centre: a 300 by 400 view gives hypot(150,
     * 200) = 250.
     */
    private fun radius(view: View): Float = hypot(view.width / 2.0, view.height / 2.0).toFloat()
}
