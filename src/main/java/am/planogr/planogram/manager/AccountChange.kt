/*
 * Sealed root of the account change markers; its subclasses must also be Parcelable.
 */
package am.planogr.planogram.manager

import android.os.Parcelable

sealed class AccountChange : Parcelable
