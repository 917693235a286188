/*
 * Builds a Compose screen for browsing paged stock photos by source, searching them, picking
 * images and handing the picks back to the caller. The public PhotoDiscovery collects view state
 * and paged items from the view model. It sends Exit and author-portfolio actions to the caller's
 * callbacks and every other action to viewModel.submitAction. It listens to uiEffects for saved
 * selections and for the tooltip trigger. The app bar handles search, the add action and source
 * tabs, while the body shows a spinner, a photo grid and a snackbar host; one SnackbarHostState is
 * shared so both app bar and body post to the same host.
 */
package com.talsalio.contentsources.ui

import am.planogr.corelib.model.IgMedia
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.navigationBarsPadding
import com.talsalio.android.view.tips.TipData
import com.talsalio.contentsources.R
import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PhotoSource
import com.talsalio.ui.compose.components.ActionItemSpec
import com.talsalio.ui.compose.components.Closer
import com.talsalio.ui.compose.components.PGTabRow
import com.talsalio.ui.compose.components.PGTooltip
import com.talsalio.ui.compose.components.SearchAppBar
import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.compose.extensions.rememberFlowWithLifecycle
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage
import kotlinx.coroutines.launch

/**
 * Upper bound on grid cell width; cells use this or half the available width, whichever is
 * smaller.
 */
private val MinimumGridItemWidth = 150.dp

@Composable
fun PhotoDiscovery(
  viewModel: PhotoDiscoveryViewModel,
  onExit: () -> Unit = {},
  onViewImageAuthor: (String) -> Unit,
  onImagesSelected: (List<IgMedia>, PhotoSource) -> Unit = { _, _ -> }
) {
  // Starts from PhotoDiscoveryViewState.Empty until the state flow emits its first value.
  val viewState by rememberFlowWithLifecycle(viewModel.state)
    .collectAsState(PhotoDiscoveryViewState.Empty)
  val media = viewModel.pagedList.collectAsLazyPagingItems()
  val snackbarHostState = remember { SnackbarHostState() }
  // Set by the ShowUnsplashTooltip effect and cleared on DismissTooltip; the app bar reads it to
  // measure and show the tooltip.
  val informUserOfUnsplash = remember { mutableStateOf(false) }

  // Exit and ViewImageAuthorPortfolio go only to the caller's callbacks and never reach the view
  // model; DismissTooltip hides the tooltip locally first and is then still forwarded.
  val onAction: (PhotoDiscoveryAction) -> Unit = { action ->
    when (action) {
      is PhotoDiscoveryAction.Exit -> onExit()
      is PhotoDiscoveryAction.ViewImageAuthorPortfolio -> onViewImageAuthor(action.portfolioUrl)
      is PhotoDiscoveryAction.DismissTooltip -> {
        informUserOfUnsplash.value = false
        viewModel.submitAction(action)
      }
      else -> viewModel.submitAction(action)
    }
  }

  Scaffold(
    topBar = {
      PhotoDiscoveryAppBar(
        tabs = viewState.tabs,
        selectedCount = viewState.selectedImages.size,
        searchPlaceholder = viewState.searchPlaceholder,
        snackbarHostState = snackbarHostState,
        informUserOfUnsplash = informUserOfUnsplash.value,
        onAction = onAction
      )
    },
    content = { paddingValues ->
      PhotoDiscovery(
        modifier = Modifier.padding(paddingValues),
        state = viewState,
        items = media,
        snackbarHostState = snackbarHostState,
        onAction = onAction
      )
    }
  )

  // Keyed on viewModel, so collection restarts only when a different view model instance is
  // passed; effects other than the two handled are ignored.
  LaunchedEffect(viewModel) {
    viewModel.uiEffects.collect { effect ->
      when (effect) {
        is SaveSelections -> {
          onImagesSelected(effect.results, effect.source)
        }
        is ShowUnsplashTooltip -> {
          informUserOfUnsplash.value = true
        }
        else -> Unit
      }
    }
  }
}

@Composable
private fun PhotoDiscovery(
  modifier: Modifier = Modifier,
  state: PhotoDiscoveryViewState,
  items: LazyPagingItems<MediaItem>,
  snackbarHostState: SnackbarHostState,
  onAction: (PhotoDiscoveryAction) -> Unit
) {
  Surface {
    Column(
      modifier = modifier
        .navigationBarsPadding()
        .fillMaxSize()
    ) {
      // While a refresh is loading only the spinner is drawn, so the grid and snackbar host leave
      // composition until the refresh finishes.
      when (items.loadState.refresh) {
        is LoadState.Loading -> {
          Box(
            Modifier
              .fillMaxSize()
              .wrapContentSize(Alignment.Center)
          ) {
            CircularProgressIndicator(color = MaterialTheme.colors.secondary)
          }
        }
        else -> {
          Box(
            Modifier
              .fillMaxSize()
          ) {
            // On a refresh error the grid is left out and only the snackbar host remains, which
            // then shows the generic load error.
            if (items.loadState.refresh !is LoadState.Error) {
              PhotoDiscoveryScrollingContent(
                viewState = state,
                media = items,
                onAction = onAction
              )
            }
            // Placed after the grid inside the same Box so snackbars draw on top of the photos.
            SnackbarHostess(
              state = state,
              items = items,
              snackbarHostState = snackbarHostState
            )
          }
        }
      }
    }
  }
}

@Composable
private fun PhotoDiscoveryAppBar(
  tabs: List<TabItem<PhotoSource>>,
  selectedCount: Int,
  searchPlaceholder: String,
  snackbarHostState: SnackbarHostState,
  informUserOfUnsplash: Boolean,
  onAction: (PhotoDiscoveryAction) -> Unit,
) {
  // Selected tab index is kept locally, starting at the first tab, and is updated together with
  // the SourceChanged action.
  var selectedTab by remember { mutableStateOf(0) }
  val coroutineScope = rememberCoroutineScope()
  val noneSelected = stringResource(id = R.string.stock_photo_none_selected)

  var tooltipOffset by remember { mutableStateOf(IntOffset.Zero) }
  var isTooltipShowing by remember { mutableStateOf(false) }

  Surface(
    elevation = AppBarDefaults.TopAppBarElevation,
    modifier = if (informUserOfUnsplash) {
      // Measures the bar only while the tooltip flag is on; tabs are assumed to split the bar
      // width equally.
      Modifier.onGloballyPositioned { coordinates ->
        if (informUserOfUnsplash) {
          val width = coordinates.size.width
          val height = coordinates.size.height
          val numItems = tabs.size
          if (numItems > 0) {
            // Integer pixel division, e.g. width 1080 with 3 tabs gives tabWidth 360; Unsplash at
            // index 1 gives x = 360 + 180 = 540 and y equals the bar height.
            val tabWidth = width / numItems
            val index = tabs.indexOfFirst { it.data == PhotoSource.unsplash }
            if (index >= 0) {
              // Tooltip points at the middle of the Unsplash tab, just below the bar
              val xOffset = index * tabWidth + tabWidth / 2
              tooltipOffset = IntOffset(
                x = xOffset,
                y = height
              )
            }
          }
        }
      }
    } else Modifier
  ) {
    Column {
      SearchAppBar (
        barCloser = Closer(true) {
          onAction(PhotoDiscoveryAction.Exit)
        },
        placeholderLabel = { searchPlaceholder },
        onSearchCleared = { onAction(PhotoDiscoveryAction.SearchQueryChanged("")) },
        onExecuteSearch = {
          onAction(PhotoDiscoveryAction.SearchQueryChanged(it))
        },
        actions = listOf(
          ActionItemSpec(
            name = stringResource(id = com.talsalio.ui.resources.R.string.add_all_caps),
            onClick = {
              if (selectedCount == 0) {
                // With nothing selected the add action only shows a short snackbar on the shared
                // host; it is launched in a coroutine because showSnackbar suspends.
                coroutineScope.launch {
                  snackbarHostState.showSnackbar(
                    message = noneSelected,
                    duration = SnackbarDuration.Short
                  )
                }
              } else {
                onAction(PhotoDiscoveryAction.AddSelections)
              }
            }
          )
        )

      )
      PGTabRow(
        selectedTabIndex = selectedTab,
        tabs = tabs,
        onSelected = { index, item ->
          selectedTab = index
          onAction(PhotoDiscoveryAction.SourceChanged(item.data))
        }
      )
    }
  }
  // The tooltip appears only after a positive y offset has been measured, meaning the bar was laid
  // out while the flag was on, and only while the flag is still on.
  if (tooltipOffset.y > IntOffset.Zero.y && informUserOfUnsplash) {
    val tooltipPadding = PaddingValues(vertical = 16.dp)
    PGTooltip(
      alignment = Alignment.TopCenter,
      offset = tooltipOffset,
      values = tooltipPadding,
      onDismiss = {
        onAction(PhotoDiscoveryAction.DismissTooltip)
        isTooltipShowing = false
      },
      tipData = TipData(
        message = stringResource(id = R.string.tooltip_unsplash_message)
      )
    )
  }
}

@Composable
private fun PhotoDiscoveryScrollingContent(
  viewState: PhotoDiscoveryViewState,
  media: LazyPagingItems<MediaItem>,
  onAction: (PhotoDiscoveryAction) -> Unit
) {
  BoxWithConstraints(Modifier.fillMaxSize()) {
    // Cells are at most half the available width, capped at MinimumGridItemWidth
    val halfMaxWidth = maxWidth / 2
    // For example, 360dp of width gives a half of 180dp, so cells are capped at 150dp; 280dp gives
    // 140dp cells, so the grid always allows at least two columns.
    val cellWidth = if (halfMaxWidth > MinimumGridItemWidth) {
      MinimumGridItemWidth
    } else {
      halfMaxWidth
    }
    // Adaptive fits as many columns as there is room for at this minimum width, e.g. 360dp / 150dp
    // gives 2 columns.
    LazyVerticalGrid(
      columns = GridCells.Adaptive(cellWidth),
      modifier = Modifier.matchParentSize()
    ) {
      items(
        count = media.itemCount
      ) { index ->
        val item = media[index]
        Item(
          item = item,
          isSelected = item != null && viewState.selectedImages.contains(item),
          onAction = onAction
        )
      }
    }
  }
}


/**
 * Hosts snackbars at the bottom of the body and shows at most one status message per state.
 * Priority runs from a view-state error, then a refresh error, then an empty result.
 */
@Composable
private fun SnackbarHostess(
  state: PhotoDiscoveryViewState,
  items: LazyPagingItems<MediaItem>,
  snackbarHostState: SnackbarHostState
) {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart
  ) {
    Column(Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
      SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        snackbar = { snackbarData ->
          Snackbar(
            modifier = Modifier.padding(paddingValues = PaddingValues(16.dp)),
            shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 10)),
            content = { Text(text = snackbarData.message) }
          )
        }
      )
    }

    if (state.error != null) {
      // Keyed on the error value, so a new error shows again while recomposing with the same one
      // does not repeat it.
      LaunchedEffect(state.error) {
        snackbarHostState.showSnackbar(
          message = state.error.message,
          duration = SnackbarDuration.Short
        )
      }
    } else if (items.loadState.refresh is LoadState.Error) {
      val genericError = stringResource(id = R.string.stock_photo_error_load_media)
      // Runs once while this branch stays in composition; leaving the branch and coming back shows
      // the message again.
      LaunchedEffect(Unit) {
        snackbarHostState.showSnackbar(
          message = genericError,
          duration = SnackbarDuration.Short
        )
      }
    } else if (items.loadState.prepend is LoadState.NotLoading &&
      items.loadState.prepend.endOfPaginationReached
    ) {
      if (items.itemCount == 0) {
        if (state.userSearched) {
          // Inserts the current search query into the resource string's format placeholder.
          val noSearchResults = stringResource(R.string.stock_photo_no_results_search).format(
            state.searchQuery
          )
          LaunchedEffect(Unit) {
            snackbarHostState.showSnackbar(
              message = noSearchResults,
              duration = SnackbarDuration.Short
            )
          }
        } else {
          val noResults = stringResource(id = R.string.stock_photo_no_results)
          LaunchedEffect(Unit) {
            snackbarHostState.showSnackbar(
              message = noResults,
              duration = SnackbarDuration.Short
            )
          }
        }
      }
    }
  }
}


/**
 * Draws one grid cell: 1dp padding, plus a 6dp primary-colour border when selected. Tapping the
 * image toggles selection by sending the opposite of isSelected, and the author strip opens the
 * portfolio.
 */
@Composable
fun Item(
  modifier: Modifier = Modifier,
  item: MediaItem?,
  isSelected: Boolean = false,
  onAction: (PhotoDiscoveryAction) -> Unit,
) {
  val myModifier = if (isSelected) {
    modifier
      .padding(1.dp)
      .border(width = 6.dp, color = MaterialTheme.colors.primary)
  } else {
    modifier.padding(1.dp)
  }

  Box(myModifier) {
    Card(
      shape = RoundedCornerShape(0.dp),
      backgroundColor = MaterialTheme.colors.background,
      elevation = 0.dp
    ) {
      val author = item?.attribution
      NetworkImage(
        modifier = modifier.clickable {
          // The item can be null for a placeholder, and it is passed through as is with the
          // requested new selection state.
          onAction(PhotoDiscoveryAction.ImageSelectionChanged(item, !isSelected))
        },
        url = item?.imageUrl ?: "",
        contentDescription = item?.contentDescription,
        color = Color.LightGray,
        sizes = DefaultMinSizes(height = 100.dp)
      )

      // The attribution strip is drawn only when the item has attribution. A missing portfolio URL
      // is sent as an empty string.
      if (author != null) {
        val url = author.portfolioUrl ?: ""
        Row(
          Modifier
            .background(Color.Black.copy(alpha = 0.5f))
            .align(Alignment.BottomCenter)
            .clickable { onAction(PhotoDiscoveryAction.ViewImageAuthorPortfolio(url)) },
          verticalAlignment = Alignment.Top
        ) {
          Text(
            text = author.author,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White,
            style = MaterialTheme.typography.body2
          )
        }
      }
    }
  }
}
