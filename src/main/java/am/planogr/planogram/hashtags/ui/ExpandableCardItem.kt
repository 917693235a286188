/*
 * Draws a hashtag group as a card that can be dragged left to uncover a row of action buttons
 * behind it. ExpandableCardItem keeps one swipe state with two anchors, closed at 0 and open at a
 * negative offset sized by the menu count. The card is shifted horizontally by that state's
 * offset, while SwipeMenuItemComponent draws each button underneath. Tapping a button snaps the
 * card closed and passes the group and chosen menu to the caller; tapping the card passes only the
 * group.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.corelib.utils.Utils
import am.planogr.planogram.R
import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagSwipeMenu
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.gothic
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Width in dp reserved per menu button when computing how far the card may slide; each button is
 * 72 dp wide with 8 dp spacing between buttons.
 */
private const val BASIC_SWIPE_ITEM_WIDTH = 80

@Composable
fun ExpandableCardItem(
    modifier: Modifier = Modifier,
    item: HashtagGroup,
    onCardItemClick: (HashtagGroup) -> Unit,
    swipeMenuList: List<HashtagSwipeMenu>,
    onSwipeMenuClick: (HashtagGroup, HashtagSwipeMenu) -> Unit
) {
    // SCP-sourced groups get the subtle background, all others the pink card background.
    val backgroundColorId = if (item.isSourceScp) R.color.background_subtlest else R.color.background_card_pink
    // Anchor value 0 means closed and 1 means open; the card starts closed.
    val state = rememberSwipeableState(0)
    val context = LocalContext.current
    // Swiping the card to the left reveals the menu items behind it
    val actionItemWidth = Utils.dp2px(swipeMenuList.size * -BASIC_SWIPE_ITEM_WIDTH, context)

    // Needed because snapTo is a suspend function and the click handler is not.
    val coroutineScope = rememberCoroutineScope()

    // IntrinsicSize.Max lets the button row's fillMaxHeight match the card's height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .swipeable(
                state = state,
                anchors = mapOf(0f to 0, actionItemWidth.toFloat() to 1),
                orientation = Orientation.Horizontal
            )
    ) {
        // Declared before the Card, so the card is drawn on top and hides the buttons until
        // swiped.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .animateContentSize(tween(300, easing = LinearOutSlowInEasing)),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Buttons appear in list order, right-aligned as a group.
            swipeMenuList.forEach { swipeMenu ->
                SwipeMenuItemComponent(
                    menu = swipeMenu,
                    item = item
                ) { it1, it2 ->
                    coroutineScope.launch {
                        // Launched without waiting, so onSwipeMenuClick below may run before the
                        // card has snapped back to the closed anchor.
                        state.snapTo(0)
                    }
                    onSwipeMenuClick(it1, it2)
                }
            }
        }

        // Remembered per swipe state, so the same lambda is kept across recompositions; it reads
        // state.offset each time layout asks, and the density argument is unused and the vertical
        // shift is always 0.
        val itemOffset = remember(state) {
            { density: Density ->
                IntOffset(
                    state.offset.value.roundToInt(),
                    0
                )
            }
        }
        // Fills the Box and moves with the swipe offset; a tap forwards the unchanged group.
        Card(
            modifier = Modifier
                .offset(itemOffset)
                .fillMaxSize()
                .clickable(enabled = true, onClick = { onCardItemClick(item) })
                .animateContentSize(tween(300, easing = LinearOutSlowInEasing)),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(id = backgroundColorId),
            border = BorderStroke(1.dp, colorResource(id = R.color.background_subtler)),
            elevation = 0.dp
        ) {
            HashtagCardItem(item)
        }
    }
}

/**
 * One 72 dp column per menu, showing icon above label on the menu's own color.
 */
@Composable
fun SwipeMenuItemComponent(
    menu: HashtagSwipeMenu,
    item: HashtagGroup,
    onSwipeMenuClick: (HashtagGroup, HashtagSwipeMenu) -> Unit
) {
    Column(
        modifier = Modifier
            .width(72.dp)
            .fillMaxHeight()
            .clickable(onClick = { onSwipeMenuClick(item, menu) })
            .background(
                colorResource(id = menu.colorId),
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description is given; the text label below carries the menu's meaning.
        Icon(
            painter = painterResource(menu.icon),
            contentDescription = null,
            tint = colorResource(
                id = com.talsalio.android.theme.R.color.icon_inverse
            )
        )
        Text(
            text = stringResource(id = menu.name),
            style = TextStyle(
                color = colorResource(com.talsalio.android.theme.R.color.text_inverse),
                fontSize = 14.sp,
                fontFamily = gothic,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        )
    }
}

/**
 * Preview only wraps an empty MdcTheme, so it renders nothing from this file.
 */
@Preview
@Composable
fun DefaultPreview() {
    MdcTheme {

    }
}
