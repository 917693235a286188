/*
 * Builds the import ViewModel from its navigator and three use cases, all sharing the dragDrop
 * dependency of IgImportComponent.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.planogram.instagramimport.reels.di.IgImportComponent
import am.planogr.planogram.instagramimport.reels.dragndrop.usecases.FetchMedia
import am.planogr.planogram.instagramimport.reels.dragndrop.usecases.ImportMedia
import am.planogr.planogram.instagramimport.reels.dragndrop.usecases.LoadPosts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.di.ComponentLazy

class InstagramImportViewModelFactory(
    private val navigator: NavigationDispatcher
) : ViewModelProvider.Factory {

    /**
     * Read through the ComponentLazy delegate each time create accesses it.
     */
    private val igImport by ComponentLazy(IgImportComponent::class)

    /**
     * modelClass is ignored; every call returns an InstagramImportViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InstagramImportViewModel.create(
            navigator,
            loadPosts = LoadPosts(igImport.dragDrop),
            fetchMedia = FetchMedia(igImport.dragDrop),
            importMedia = ImportMedia(igImport.dragDrop)
        ) as T
    }
}
