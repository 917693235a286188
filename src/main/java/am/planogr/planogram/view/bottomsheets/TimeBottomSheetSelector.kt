/*
 * Builds a time-only picker by creating a DateTimeBottomSheetSelector with its calendar hidden,
 * optionally limited to future times.
 */
package am.planogr.planogram.view.bottomsheets

class TimeBottomSheetSelector : DateTimeBottomSheetSelector() {
	
	companion object {
		
		@JvmStatic
		@JvmOverloads
		fun newInstance(futureTimesOnly: Boolean = false): DateTimeBottomSheetSelector {
			return DateTimeBottomSheetSelector.newInstance(futureDatesOnly = futureTimesOnly, hideCalendar = true)
		}
	}
}
