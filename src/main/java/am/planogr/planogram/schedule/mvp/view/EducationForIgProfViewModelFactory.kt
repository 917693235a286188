/*
 * Builds the view model by wrapping the repository in a fresh RefreshAccounts use case. modelClass
 * is not read, and the result is cast to T unchecked.
 */
package am.planogr.planogram.schedule.mvp.view

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import am.planogr.planogram.accounts.usecase.RefreshAccounts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class EducationForIgProfViewModelFactory(
  private val accountManagerRepository: AccountManagementRepository
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return EducationForIgProfViewModel.create(
      RefreshAccounts(
        accountManagerRepository
      )
    ) as T
  }
}
