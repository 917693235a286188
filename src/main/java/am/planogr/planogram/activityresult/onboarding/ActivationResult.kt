/*
 * Closed set of parcelable outcomes that an onboarding screen hands back.
 */
package am.planogr.planogram.activityresult.onboarding

import android.os.Parcelable

sealed class ActivationResult : Parcelable
