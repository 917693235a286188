/*
 * Checks a selection count against a maximum via PhotoDiscoveryRepository and signals failure by
 * throwing MaxSelectionsReached; success returns nothing.
 */
package com.talsalio.android.domain.interactors

import com.talsalio.android.domain.Interactor
import com.talsalio.android.domain.repositories.discovery.PhotoDiscoveryRepository

import javax.inject.Inject

class ValidateSelections @Inject constructor(
  private val repository: PhotoDiscoveryRepository
): Interactor<ValidateSelections.Params>() {
  override suspend fun doWork(params: Params) {
    // A false result from the repository is treated as over the limit.
    if (!repository.compareSelectionsAgainstMax(params.selected, params.maxSelections)) {
      throw MaxSelectionsReached()
    }
  }
  
  data class Params(val selected: Int, val maxSelections: Int)
}
