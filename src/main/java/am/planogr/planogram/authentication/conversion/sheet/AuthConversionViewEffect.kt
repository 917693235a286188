/*
 * Effects for the conversion screens: a Facebook link notification, closing the sheet, or no
 * effect.
 */
package am.planogr.planogram.authentication.conversion.sheet

import com.talsalio.android.arch.PGViewStateEffect

sealed class AuthConversionViewEffect: PGViewStateEffect() {
    object TriggerLinkFacebookNotify : AuthConversionViewEffect()
    object CloseSheet : AuthConversionViewEffect()
    object None : AuthConversionViewEffect()
}
