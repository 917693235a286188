/*
 * A date-only variant of the date-time selector, built by forwarding every argument to the parent
 * factory with hideTime fixed to true.
 */
package am.planogr.planogram.view.bottomsheets

import am.planogr.corelib.extensions.now

import java.util.Date

class DateBottomSheetSelector : DateTimeBottomSheetSelector() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            initialDate: Date = now,
            minDate: Date? = null,
            maxDate: Date? = null,
            futureDatesOnly: Boolean = false
        ): DateTimeBottomSheetSelector =
            DateTimeBottomSheetSelector.newInstance(
                initialDate,
                minDate,
                maxDate,
                hideTime = true,
                futureDatesOnly = futureDatesOnly
            )
    }

}
