/*
 * Supplies ViewModelProvider with link-entry view models. Each create call builds a
 * ReelLinkViewModel from three inputs: the SavedStateHandle made from the creation extras, the
 * navigator given to this factory, and a ValidateLink built on the injected component's link
 * member.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.view

import am.planogr.planogram.instagramimport.reels.di.IgImportComponent
import am.planogr.planogram.instagramimport.reels.linkentry.usecases.ValidateLink
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.di.ComponentLazy

class ReelLinkViewModelFactory(private val navigator: NavigationDispatcher) :
    ViewModelProvider.Factory {

    /**
     * Delegated to ComponentLazy with the component class, and read only inside create when a
     * ValidateLink is built.
     */
    private val igImport: IgImportComponent by ComponentLazy(IgImportComponent::class)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Ignores modelClass and always builds a ReelLinkViewModel; the SavedStateHandle holds the
        // fragment's arguments (the shared "link") and its saved state.
        return ReelLinkViewModel.create(
            extras.createSavedStateHandle(),
            navigator,
            ValidateLink(igImport.link)

        ) as T
    }
}
