/*
 * Screen state holding the selected conversion type, null by default.
 */
package am.planogr.planogram.authentication.conversion.sheet

import com.talsalio.android.arch.PGViewState

data class AuthConversionViewState(
    val authInfoType: AuthConversionType? = null,
) : PGViewState
