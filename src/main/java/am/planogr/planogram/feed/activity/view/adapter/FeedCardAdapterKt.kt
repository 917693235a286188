/*
 * Callback types that card holders invoke for call-to-action and dismiss clicks.
 */
package am.planogr.planogram.feed.activity.view.adapter

typealias OnCallToActionClicked = (CallToActionEvent) -> Unit

typealias OnDismissClicked = (DismissEvent) -> Unit
