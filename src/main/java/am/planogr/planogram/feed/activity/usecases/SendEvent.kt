/*
 * Reports a call-to-action click to the stats tracker: comments deep links log a fixed comments
 * event, and other links log a card-open event carrying the card's title, label and URL.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.planogram.feed.activity.view.adapter.CallToActionEvent
import am.planogr.planogram.stats.properties.ActivityCard
import am.planogr.planogram.stats.properties.ActivityCardProperties
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.extensions.isCommentsDeepLink

import com.talsalio.stats.StatTracker

class SendEvent {

      operator fun invoke(event: CallToActionEvent) {
            if (event.cta.url.isCommentsDeepLink) {
                  trackCommentCardClick()
            } else {
                  trackSingleCardClick(event)
            }
      }

      private fun trackCommentCardClick() {
            // No card properties are attached here, only device, social and app.
            StatTracker.track("Profile | View Comments", listOf(Device, Social, App))
      }

      private fun trackSingleCardClick(event: CallToActionEvent) {
            // ActivityCard is a single shared object, so each click overwrites its properties.
            val propertiesType: ActivityCard = ActivityCard
            propertiesType.properties = ActivityCardProperties(event.title, event.cta.label, event.cta.url)
            propertiesType.provided = true

            // Knowledge cards get their own event name, and every other card that is not a
            // comments link reports a single card open.
            val eventName = if (event.isKnowledge) "Profile | Activity | Knowledge Card Open" else "Profile | Activity | Single Card Open"
            StatTracker.track(eventName, listOf(propertiesType, Device, Social, App))
      }
}
