/*
 * Returns AccountConversionViewModel.create() whatever class is asked for; a request for another
 * type fails on the unchecked cast.
 */
package am.planogr.planogram.authentication.conversion.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountConversionViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountConversionViewModel.create() as T
}
