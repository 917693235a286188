/*
 * Click payload carrying a card's title, knowledge flag and call to action.
 */
package am.planogr.planogram.feed.activity.view.adapter

import am.planogr.planogram.feed.activity.data.CallToAction

data class CallToActionEvent(val title: String, val isKnowledge:Boolean, val cta: CallToAction)
