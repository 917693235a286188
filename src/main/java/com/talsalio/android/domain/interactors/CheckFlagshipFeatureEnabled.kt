/*
 * Reads a feature flag through Flags, falling back to the supplied default, and returns the value
 * cast to the default's type.
 */
package com.talsalio.android.domain.interactors

import com.talsalio.android.domain.SuspendingWorkInteractor
import com.talsalio.flags.Flags

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckFlagshipFeatureEnabled<T : Any> @Inject constructor(
  private val flags: Flags
) : SuspendingWorkInteractor<CheckFlagshipFeatureEnabled.Params<T>, T>() {
  
  override suspend fun doWork(params: Params<T>): T {
    return flags.getModification<Any>(params.featureKey, params.default, params.activate) as T
  }
  
  /**
   * activate defaults to true and is passed straight to getModification.
   */
  data class Params<T : Any>(val featureKey: String, val default: T, val activate: Boolean = true)
}
