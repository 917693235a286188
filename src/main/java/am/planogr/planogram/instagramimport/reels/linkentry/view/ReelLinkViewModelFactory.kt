package am.planogr.planogram.instagramimport.reels.linkentry.view

import am.planogr.planogram.instagramimport.reels.di.IgImportComponent
import am.planogr.planogram.instagramimport.reels.linkentry.usecases.ValidateLink
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.di.ComponentLazy

class ReelLinkViewModelFactory(private val navigator: NavigationDispatcher) :
    ViewModelProvider.Factory {

    private val igImport: IgImportComponent by ComponentLazy(IgImportComponent::class)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a ReelLinkViewModel; the SavedStateHandle starts
        // empty, so no saved state is handed in.
        return ReelLinkViewModel.create(
            SavedStateHandle(),
            navigator,
            ValidateLink(igImport.link)

        ) as T
    }
}
