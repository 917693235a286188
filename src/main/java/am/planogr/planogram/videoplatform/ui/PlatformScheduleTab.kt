/*
 * Names the five tabs; the view model routes refreshes and load reports by these values.
 */
package am.planogr.planogram.videoplatform.ui

enum class PlatformScheduleTab{
	SCHEDULED,
	COMPLETED,
	DRAFTS,
	FAILED,
	ALL
}
