/*
 * Provides shared composable lambdas for the hashtag group screen: an empty slot, two loading
 * spinners for a lazy list, an uppercase label for a row, and a preview of HashtagGroupView. All
 * are @JvmField members of one object, so each is a single shared instance. The spinners take a
 * LazyItemScope receiver and the label takes a RowScope receiver, so they can only be invoked from
 * those scopes.
 */
@file:Suppress("ClassName")

package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.R
import am.planogr.planogram.hashtags.repository.HashtagGroupRepositoryImpl
import am.planogr.planogram.utils.matcher.SymbolCounterImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.compose.gothic

internal object ComposableSingletonsHashtagGroupViewKt {
  /**
   * Draws nothing. It fills a composable slot where no content is wanted.
   */
  @JvmField
  val emptyContent: @Composable () -> Unit = {
  }

  /**
   * fillParentMaxSize comes from LazyItemScope, so this spinner sizes itself to the enclosing lazy
   * list's viewport and is centred there, unlike itemSpinner below.
   */
  @JvmField
  val fullListSpinner: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier.fillParentMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      CircularProgressIndicator(color = MaterialTheme.colors.secondary)
    }
  }

  /**
   * fillMaxSize followed by wrapContentSize(Center) lets the box take the available space while
   * the indicator keeps its own size and stays centred. The 8.dp padding surrounds the indicator.
   */
  @JvmField
  val itemSpinner: @Composable LazyItemScope.() -> Unit = {
    Box(
      Modifier
        .fillMaxSize()
        .wrapContentSize(Alignment.Center)
        .padding(8.dp)
    ) {
      CircularProgressIndicator(color = MaterialTheme.colors.secondary)
    }
  }

  /**
   * The string resource is converted to upper case in code on every composition, using Kotlin's
   * locale-independent uppercase().
   */
  @JvmField
  val gotItLabel: @Composable RowScope.() -> Unit = {
    val text = stringResource(id = R.string.gotit)
    val uppercase = text.uppercase()
    Text(
      text = uppercase,
      style = TextStyle(
        fontSize = 14.sp,
        fontFamily = gothic,
        lineHeight = 21.sp
      )
    )
  }

  /**
   * Builds a fresh HashtagGroupViewModel directly from HashtagGroupRepositoryImpl,
   * SymbolCounterImpl and an empty SavedStateHandle on each invocation. It passes two no-op
   * callbacks and two sort tabs labelled A and B, which map to RECENTLY_ADDED and OLDEST_FIRST.
   */
  @JvmField
  val sampleHashtagGroupView: @Composable () -> Unit = {
    HashtagGroupView(
      HashtagGroupViewModel(
        repository = HashtagGroupRepositoryImpl(),
        symbolCounter = SymbolCounterImpl(),
        savedStateHandle = SavedStateHandle()
      ), {

      }, {

      }, listOf(
        TabItem(
          label = "A",
          data = SortMenuItem.RECENTLY_ADDED
        ),
        TabItem(
          label = "B",
          data = SortMenuItem.OLDEST_FIRST
        )
      )
    )
  }
}
