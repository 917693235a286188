/*
 * User actions on the conversion screens: linking Facebook, or opening the how-to-switch,
 * why-Facebook or learn-more links, each carrying its URL.
 */
package am.planogr.planogram.authentication.conversion.sheet

import com.talsalio.android.arch.PGViewStateEvent

sealed class AuthConversionViewEvent : PGViewStateEvent() {
    object None : AuthConversionViewEvent()
    object LinkFacebookTriggered : AuthConversionViewEvent()
    data class HowToSwitchTriggered(val url: String) : AuthConversionViewEvent()
    data class WhyFacebookTriggered(val url: String) : AuthConversionViewEvent()
    data class LearnMoreTriggered(val url: String) : AuthConversionViewEvent()
}
