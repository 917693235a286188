/*
 * Returns the repository's business flag synchronously through the deprecated GetUsecase contract.
 */
package am.planogr.planogram.analyze.usecases

import am.planogr.planogram.analyze.repository.AnalyzeRepository
import am.planogr.planogram.architecture.GetUsecase

// TODO make operator invoke()
class GetBusinessStatusUsecase(val repository: AnalyzeRepository) : GetUsecase<Boolean>() {
    /**
     * The flag is read on each call; no value is kept here.
     */
    override fun execute(): Boolean {
        return repository.isBusiness
    }
}
