package am.planogr.corelib.model

/**
 * PagedList
 *
 */
abstract class PagedListImpl<T>(
    val data: List<T>? = null,
    val next: String? = null)
