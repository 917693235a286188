/*
 * Two status flags plus a token check answered through a LoadResult callback.
 */
package am.planogr.planogram.analyze.repository

import am.planogr.planogram.architecture.LoadResult

interface AnalyzeRepository {
    val isBusiness: Boolean
    val isPaidUser: Boolean
    fun isTokenValid(cb: (LoadResult) -> Unit)
}
