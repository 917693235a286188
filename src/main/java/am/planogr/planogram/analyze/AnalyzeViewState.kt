/*
 * Default state for analyze screens: not loading, no pending request, no result and an empty
 * error. Result says whether content is allowed and, when it is not, names the unmet Requirement.
 * ActionRequest lists the actions the screen can ask its view to perform.
 */
package am.planogr.planogram.analyze

import am.planogr.planogram.analyze.pinterest.root.view.AnalyzeRequirementBlockingView
import am.planogr.planogram.architecture.ViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult

import android.content.Intent

open class AnalyzeViewState : ViewState() {
	override val loading = ViewStateLoading(false)
	override val request: ActionRequest = ActionRequest.None
	override val result: Result = Result.None
	open val error = ViewStateError()

	sealed class Result : ViewStateResult() {
		object None : Result()
		object Allowed : Result()
		data class NotAllowed(val reason: Requirement) : Result()
	}

	sealed class ActionRequest : ViewStateRequest() {
		object None : ActionRequest()
		data class BlockView(val view: AnalyzeRequirementBlockingView?) : ActionRequest()
		object CheckRequirements : ActionRequest()
		/**
		 * Both the intent and the callback default to null, so a request may carry either, both or
		 * neither.
		 */
		data class LinkOut(val intent: Intent? = null, val exec: (() -> Unit)? = null) : ActionRequest()
	}

	sealed class Requirement {
		object PaidPlan : Requirement()
		object Business : Requirement()
		object Token : Requirement()
	}
}
