/*
 * Returns AuthConversionViewModel.create() for any requested class, so a request for another type
 * fails on the unchecked cast.
 */
package am.planogr.planogram.authentication.conversion.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AuthConversionViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AuthConversionViewModel.create() as T
}
