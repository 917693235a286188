/*
 * Shows hashtag groups as a paged list inside a modal bottom sheet. HashtagGroupView collects the
 * paging flow, the UI state and the action result state from the view model, then passes them to
 * helper calls that each return a composable lambda, which is invoked at once to fill the
 * Scaffold's body and snackbar host. MainContent stacks a count-and-sort header over a lazy list
 * keyed by group id, and sends sort changes and tutorial dismissal back to the view model through
 * process. The other composables draw the top bar, an empty state, a full-screen tutorial dialog
 * and previews.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.R
import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagSwipeMenu
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.gothic
import com.talsalio.ui.compose.components.TabItem

@Composable
fun HashtagGroupView(
  viewModel: HashtagGroupViewModel,
  onCloseClick: () -> Unit,
  onAddHashtagClick: () -> Unit,
  sortMenuOptions: List<TabItem<SortMenuItem>>,
) {
  // The sheet starts Expanded, so the screen opens as a visible sheet on first composition; the
  // layout's own content is empty, so nothing is drawn behind it.
  val sheetState =
    rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Expanded,
    )

  val hashtagGroupPager = viewModel.hashtagGroupPagingData

  // Collecting here ties paging loads to this composition, and the same LazyPagingItems instance
  // goes to the body, so header, list and load states all read one snapshot.
  val items: LazyPagingItems<HashtagGroup> = hashtagGroupPager.collectAsLazyPagingItems()

  // Both states are passed on as State objects rather than values, so they are read where .value
  // is accessed and not at this level.
  val uiState = viewModel.uiState.collectAsState()

  // remember keeps one host across recompositions; a new host on every pass would drop queued or
  // showing snackbars.
  val snackbarHostState = remember { SnackbarHostState() }

  val actionResultState = viewModel.actionResultState.collectAsState()

  val coroutineScope = rememberCoroutineScope()

  // The constant key makes this effect run once when the view enters composition, not on
  // recomposition. showSnackbar suspends until the snackbar is dismissed or its Short duration
  // runs out.
  LaunchedEffect(key1 = "snackbar") {
    snackbarHostState.showSnackbar(
      message = "",
      duration = SnackbarDuration.Short,
    )
  }

  // The interop connection passes nested scroll deltas to an enclosing View hierarchy, so the
  // sheet and a View-based parent can coordinate scrolling.
  ModalBottomSheetLayout(
    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
    sheetState = sheetState,
    sheetContent = {
      Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
          HashtagGroupTopBar(onCloseClick, onAddHashtagClick)
        },
        content = {
          HashtagGroupBodySlot(
            items,
            uiState,
            viewModel,
            sortMenuOptions,
            coroutineScope,
            snackbarHostState,
          )(it)
        },
        snackbarHost = { SnackbarHostSlot(snackbarHostState, actionResultState)(it) },
      )
    },
    content = {},
  )
}

@Composable
fun MainContent(
  viewModel: HashtagGroupViewModel,
  count: Int,
  lazyItems: LazyPagingItems<HashtagGroup>,
  selectedSortMenuItem: SortMenuItem,
  sortOptions: List<TabItem<SortMenuItem>>,
  showTutorial: Boolean,
  onSwipeMenuClick: (HashtagGroup, HashtagSwipeMenu) -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    GroupsCountAndFilterView(
      selectedSortMenuItem,
      count,
      {
        // A new sort choice is sent as a Refresh event carrying the chosen item, with true as its
        // second argument.
        viewModel.process(
          HashtagGroupEvent.Refresh(
            it,
            true,
          ),
        )
      },
      sortOptions,
    )
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // Keying by id keeps each row's composable state with its group when pages reload or
      // reorder; duplicate ids make LazyColumn throw.
      itemsIndexed(lazyItems, key = { _, item: HashtagGroup ->
        item.id
      }) { index, item ->
        HashtagItemSlot(viewModel, onSwipeMenuClick)(this, index, item)
      }
      if (lazyItems.loadState.refresh is LoadState.Loading) {
        item {
        }
      }
      if (lazyItems.loadState.append is LoadState.Loading) {
        item {
        }
      }
    }
  }
  // The dialog opens in its own window, drawn over the column for as long as showTutorial is true;
  // its dismiss callback only sends OnDismissTutorial to the view model.
  if (showTutorial) {
    TutorialDialog(
      onDismiss = {
        viewModel.process(HashtagGroupEvent.OnDismissTutorial)
      },
    )
  }
}

@Composable
fun HashtagGroupTopBar(
  onCloseClick: () -> Unit,
  onAddHashtagClick: () -> Unit,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    Image(
      modifier = Modifier.clickable(onClick = onCloseClick),
      painter = painterResource(id = com.talsalio.ui.resources.R.drawable.ic_close_black_24dp),
      contentDescription = "",
    )
    // Weight 1f gives the title all width left between the two icons, so centred text sits midway
    // between close and add.
    Text(
      modifier = Modifier
        .weight(1f),
      text = stringResource(id = R.string.hashtag_groups),
      color = colorResource(id = R.color.hashtag_group_title_color),
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = gothic,
      textAlign = TextAlign.Center,
    )
    Image(
      modifier = Modifier.clickable(onClick = onAddHashtagClick),
      painter = painterResource(id = R.drawable.ic_add_icon),
      contentDescription = "",
      colorFilter = ColorFilter.tint(color = colorResource(id = R.color.hashtag_group_title_color)),
    )
  }
}

@Composable
fun NoHashtagGroupView(modifier: Modifier) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center,
  ) {
    val imagePainter = painterResource(id = R.drawable.ic_hashtag_empty_state)
    Box(
      modifier = Modifier.fillMaxWidth(0.8f),
      contentAlignment = Alignment.TopStart,
    ) {
      // The aspect ratio comes from the drawable's intrinsic width divided by its height, so at
      // 80% of the width the image keeps its proportions; a 200×100 drawable gives ratio 2 and a
      // height of half the width.
      Image(
        modifier = Modifier
          .aspectRatio(imagePainter.intrinsicSize.width / imagePainter.intrinsicSize.height)
          .fillMaxWidth(),
        contentScale = ContentScale.Fit,
        painter = imagePainter,
        contentDescription = "",
      )
    }
    Text(
      text = stringResource(id = R.string.empty_hashtag_group_title),
      color = colorResource(id = R.color.empty_hashtag_text_color),
      textAlign = TextAlign.Center,
    )
  }
}

@Composable
fun TutorialDialog(onDismiss: () -> Unit) {
  // onDismissRequest does nothing, so back presses and taps outside do not close the dialog; only
  // the onDismiss passed to the content can. Turning off platform default width lets the Surface
  // fill the screen.
  Dialog(
    onDismissRequest = {},
    properties = DialogProperties(
      usePlatformDefaultWidth = false,
    ),
  ) {
    Surface(
      modifier = Modifier.fillMaxSize(),
      color = colorResource(id = R.color.bg_overlay),
    ) {
      // TutorialDialogContent returns a composable lambda, which the trailing () invokes right
      // away.
      TutorialDialogContent(onDismiss = onDismiss)()
    }
  }
}

@Composable
@Preview(name = "tutorial", showBackground = true)
fun PreviewHashtagTutorialView() {
  // Previews the tutorial dialog with a dismiss callback that does nothing.
  TutorialDialog {
  }
}

@Composable
@Preview(name = "test", showSystemUi = true, backgroundColor = 0xff, showBackground = false)
fun PreviewHashtagGroupView() {
  MdcTheme {
  }
}
