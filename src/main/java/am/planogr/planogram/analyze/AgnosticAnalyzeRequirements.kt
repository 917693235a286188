/*
 * Lets a platform view model check access requirements, block the user with a view, and link out
 * to a requirement.
 */
package am.planogr.planogram.analyze

import am.planogr.planogram.analyze.pinterest.root.view.AnalyzeRequirementBlockingView

import android.content.Context

interface AgnosticAnalyzeRequirements {

    fun checkRequirements()

    fun blockUserWith(blockingView: AnalyzeRequirementBlockingView?)

    fun linkOutTo(context: Context?, requirement: AnalyzeViewState.Requirement)
}
