package com.talsalio.contentsources.ui

import am.planogr.corelib.model.Settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.talsalio.android.domain.extensions.InvokeStatusWatcher
import com.talsalio.android.domain.extensions.watch
import com.talsalio.android.domain.interactors.CheckFlagshipFeatureEnabled
import com.talsalio.android.domain.interactors.ConvertMediaItems
import com.talsalio.android.domain.interactors.SearchForMedia
import com.talsalio.android.domain.interactors.ValidateSelections
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.contentsources.PhotoDiscoveryPreferences
import com.talsalio.contentsources.R
import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PhotoSource
import com.talsalio.ui.compose.common.UiError
import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.compose.utils.SnackbarManager
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for photo discovery from Unsplash and Pexels
 *
 * @param serverSettings settings providing the default search hashtags
 * @property searchForMedia paging data source for photos from Unsplash and Pexels
 * @property validateSelections logic for confirming whether a selected image can be added
 * @property convertSelections logic for converting selections before they are saved
 * @property checkUnsplashEnabled remote flag; if false only the Pexels tab is shown
 * @property prefs preferences for determining if the Unsplash tooltip should be shown
 * @property snackbarManager display/track error dialogs
 */
@HiltViewModel
class PhotoDiscoveryViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    serverSettings: Settings,
    private val resources: ResourceHelper,
    private val searchForMedia: SearchForMedia,
    private val validateSelections: ValidateSelections,
    private val convertSelections: ConvertMediaItems,
    private val checkUnsplashEnabled: CheckFlagshipFeatureEnabled<Boolean>,
    private val prefs: PhotoDiscoveryPreferences,
    private val snackbarManager: SnackbarManager
) : ViewModel() {

    /**
     * -1 when the argument is absent. It is passed to ValidateSelections unchanged.
     */
    private val maxUploads: Int = stateHandle.get<Int>("max_uploads") ?: -1
    /**
     * Chosen once for this ViewModel's life. random() throws if the hashtag list is empty.
     */
    private val defaultQuery = serverSettings.stockPhotoDiscoverHashTags.random()
    private val searchPlaceholders = mapOf(
        PhotoSource.unsplash to resources.getString(R.string.photo_discovery_search_unsplash),
        PhotoSource.pexels to resources.getString(R.string.photo_discovery_search_pexel)
    )
    
    private val tabs = MutableStateFlow<List<TabItem<PhotoSource>>>(emptyList())
    private val selectedSource = MutableStateFlow<PhotoSource?>(null)
    private val searchQuery = MutableStateFlow(defaultQuery)
    private val searchPlaceholder = MutableStateFlow("")
    private val selectedImages = MutableStateFlow<List<MediaItem>>(emptyList())

    /**
     * With no buffer, emit suspends until the collector takes the action. Actions are handled one
     * at a time, in order.
     */
    private val pendingActions = MutableSharedFlow<PhotoDiscoveryAction>()
    /**
     * The 100-slot buffer lets emit return without waiting for a slow collector. There is no
     * replay, so effects emitted while nobody collects are dropped. That includes the tooltip
     * effect sent from init.
     */
    private val pendingEffects = MutableSharedFlow<UiEffect>(
        extraBufferCapacity = 100
    )

    val uiEffects: SharedFlow<UiEffect> = pendingEffects.asSharedFlow()
    /**
     * swipeEnabled reads selectedSource at the moment one of the five combined flows emits.
     * selectedSource is not itself combined, so a source change alone does not produce a new
     * state.
     */
    val state: Flow<PhotoDiscoveryViewState> = combine(
        tabs,
        selectedImages,
        searchQuery,
        searchPlaceholder,
        snackbarManager.errors
    ) { tabs, images, query, placeholder, error ->
        PhotoDiscoveryViewState(
            tabs = tabs,
            selectedImages = images,
            searchQuery = query,
            userSearched = query != defaultQuery,
            searchEnabled = selectedSource.value != null,
            searchPlaceholder = placeholder,
            error = error
        )
    }

    val pagedList: Flow<PagingData<MediaItem>>
        get() = searchForMedia.observe()

    init {
        viewModelScope.launch {
            pendingActions.collect { action ->
                when (action) {
                    PhotoDiscoveryAction.Exit -> Unit
                    PhotoDiscoveryAction.DismissTooltip -> {
                        prefs.showUnsplashTooltip = false
                    }
                    is PhotoDiscoveryAction.ViewImageAuthorPortfolio -> Unit
                    is PhotoDiscoveryAction.ImageSelectionChanged -> {
                        // A change with no image is ignored.
                        val selection = action.image ?: return@collect
                        val currentSelection = selectedImages.value
                        if (!action.isSelected) {
                            val updated = currentSelection.toMutableList().apply {
                                // Removes only the first item equal to the image.
                                remove(selection)
                            }
                            selectedImages.value = updated.toList()
                            return@collect
                        }
                        // The count includes the new image. For example, with 2 selected the check
                        // uses 3 against maxUploads.
                        validateSelectedItems(selection, currentSelection.size + 1)
                    }
                    is PhotoDiscoveryAction.SearchQueryChanged -> {
                        selectedImages.value = emptyList()
                        // An empty query falls back to the default hashtag, which also turns
                        // clearSearchEnabled off.
                        searchQuery.value = action.query.ifEmpty { defaultQuery }
                    }
                    is PhotoDiscoveryAction.SourceChanged -> {
                        selectedImages.value = emptyList()
                        val newSource = action.source
                        // A StateFlow ignores an equal value, so picking the current source again
                        // starts no new search. The selection is still cleared.
                        selectedSource.emit(newSource)
                        searchPlaceholder.emit(searchPlaceholders[newSource].orEmpty())
                    }
                    PhotoDiscoveryAction.AddSelections -> confirmSelections()
                }
            }
        }

        viewModelScope.launch {
            determineSources()
        }

        // Only the query is debounced, by 300 ms. A source change pairs at once with the latest
        // debounced query. Nulls are dropped, so no search runs until determineSources sets a
        // source.
        viewModelScope.launch {
            // listen for query or source changes, trigger a new search
            searchQuery.debounce(300)
                .combine(selectedSource) { query, source ->
                    // pair the source with the query
                    source to query
                }.map {
                    // prevent new queries from being dispatched if source is missing
                    // due to it being the initial load
                    if (it.first == null) null
                    else it
                }
                .filterNotNull()
                .collect { (source, query) ->
                    searchForMedia.invoke(
                        SearchForMedia.Params(
                            pagingConfig = PAGING_CONFIG,
                            source = source!!,
                            searchQuery = query
                        )
                    )
                }
        }
    }

    /**
     * Remote flag check for Unsplash functionality
     *
     * If disabled, only the Pexels source is available
     */
    private suspend fun determineSources() {
        // Unsplash appears only when the flag is true. The default is false.
        val enableUnsplash = checkUnsplashEnabled.doWork(
            CheckFlagshipFeatureEnabled.Params(
                featureKey = "enable_unsplash",
                default = false
            )
        )
        val source: PhotoSource
        if (!enableUnsplash) {
            tabs.emit(listOf(pexelTabSource))
            source = PhotoSource.pexels
        } else {
            tabs.emit(listOf(unsplashTabSource, pexelTabSource))
            source = PhotoSource.unsplash
        }
        searchPlaceholder.emit(searchPlaceholders[source].orEmpty())
        selectedSource.emit(source)
        // Shown on every load until DismissTooltip clears the preference.
        if (
            tabs.value.contains(unsplashTabSource)
            && prefs.showUnsplashTooltip
        ) {
            // show the Unsplash tooltip until it is dismissed
            pendingEffects.emit(ShowUnsplashTooltip)
        }
    }

    /** Convert user selected images into MediaItem and emit effect */
    private fun confirmSelections() {
        val selection = selectedImages.value
        // AddSelections does nothing before a source is set. The selection is read before
        // launching, so later changes do not affect this save.
        val source = selectedSource.value ?: return
        viewModelScope.launch {
            val converted = convertSelections.doWork(ConvertMediaItems.Params(selection))
            pendingEffects.emit(
                SaveSelections(converted, source)
            )
        }
    }

    /**
     * Ensures user doesn't select more photos than can be uploaded
     *
     * @param mediaItem image being selected by user
     * @param totalSelection count of user selected images including the new selection
     */
    private suspend fun validateSelectedItems(
        mediaItem: MediaItem,
        totalSelection: Int
    ) {
        val validate = validateSelections(
            ValidateSelections.Params(
                selected = totalSelection,
                maxSelections = maxUploads
            )
        )
        validate.watch(viewModelScope, object : InvokeStatusWatcher {
            override fun onSuccess() {
                // Reads the selection when validation succeeds, not the list captured before
                // validateSelections ran.
                val selection = selectedImages.value.toMutableList()
                selection.add(mediaItem)
                selectedImages.value = selection.toList()
            }

            override fun onError(throwable: Throwable) {
                // Any validation error shows the limit-reached message, whatever the throwable.
                viewModelScope.launch {
                    snackbarManager.addError(
                        UiError(resources.getString(R.string.stock_photo_error_limit_reached))
                    )
                }
            }

            override fun onStarted() {
                //NA
            }
        })
    }

    /**
     * An action dispatched by the compose UI
     *
     * Actions update either VM property states or emit new effects
     */
    fun submitAction(action: PhotoDiscoveryAction) {
        // Launched so that callers never suspend while an earlier action is still being handled.
        viewModelScope.launch {
            pendingActions.emit(action)
        }
    }

    companion object {
        /**
         * initialLoadSize is set to pageSize, so the first load fetches 20 items instead of the
         * library default of three pages.
         */
        val PAGING_CONFIG = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        )
    }
}
