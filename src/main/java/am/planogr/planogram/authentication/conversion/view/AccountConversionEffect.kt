/*
 * Sealed base for one-off account conversion effects; no subtypes are declared here.
 */
package am.planogr.planogram.authentication.conversion.view

import com.talsalio.android.arch.PGViewStateEffect

sealed class AccountConversionEffect : PGViewStateEffect()
