/*
 * Supplies ViewModelProvider with a ProfileViewModel built around the given navigation dispatcher.
 */
package am.planogr.planogram.feed.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.android.arch.navigation.NavigationDispatcher

class ProfileViewModelFactory(private val navigator: NavigationDispatcher) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, and every request yields a ProfileViewModel through an
        // unchecked cast.
        return ProfileViewModel.create(navigator) as T
    }
}
