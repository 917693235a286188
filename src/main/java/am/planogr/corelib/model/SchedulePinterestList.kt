/*
 * Paged list of scheduled pins, with no members beyond those of PagedListImpl.
 */
package am.planogr.corelib.model

open class SchedulePinterestList : PagedListImpl<SchedulePinterest>()
