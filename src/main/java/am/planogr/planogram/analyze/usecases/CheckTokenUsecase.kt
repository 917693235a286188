/*
 * Hands the caller's callback straight to the repository's token check, so the result and its
 * timing depend wholly on the repository.
 */
package am.planogr.planogram.analyze.usecases

import am.planogr.planogram.analyze.repository.AnalyzeRepository
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback

class CheckTokenUsecase(private val repository: AnalyzeRepository) : UsecaseWithCallback<LoadResult>() {
    override fun execute(cb: (LoadResult) -> Unit) {
        repository.isTokenValid(cb)
    }
}
