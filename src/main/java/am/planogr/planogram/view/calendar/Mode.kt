/*
 * Mode sets how many calendar rows to show and whether boundaries apply.
 */
package am.planogr.planogram.view.calendar

import android.os.Parcelable

sealed class Mode(val rows: Int, val boundaries: Boolean) : Parcelable
