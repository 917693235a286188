/*
 * Shows a tip message, with an optional underlined link, inside a popup whose surface shape can
 * carry an arrow. Tooltip maps the popup alignment to an arrow side. When an arrow is wanted, it
 * moves the requested offset up by the arrow height, then adds the start and top padding through
 * applyPadding before handing the result to Popup. The surface shape comes from
 * cornerBasedShapeWithArrow, which builds a RoundedCornerShapeWithArrow from a Material corner
 * shape, the arrow side and the arrow position. These helpers read composition locals, so they can
 * only run during composition.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.talsalio.android.view.tips.TipData

import kotlin.math.roundToInt

/**
 * Converts by multiplying the dp value by the current screen density, so 10.dp at density 2.5
 * gives 25f pixels; the result stays a Float so callers choose how to round.
 */
@Composable
fun Dp.toPx() = this.value * LocalDensity.current.density

/**
 * Only the left and top padding move the offset; right and bottom padding are ignored. With
 * density 2 and 8.dp padding, an offset of (0, -20) becomes (16, -4).
 */
@Composable
fun IntOffset.applyPadding(padding: PaddingValues): IntOffset {
    // Resolving the left padding needs the layout direction, so in right-to-left layouts the end
    // padding of PaddingValues is the one applied to x.
    val layoutDirection = LocalLayoutDirection.current
    return IntOffset(
        (this.x.toFloat() + padding.calculateLeftPadding(layoutDirection).toPx()).roundToInt(),
        (this.y.toFloat() + padding.calculateTopPadding().toPx()).roundToInt()
    )
}

@Composable
fun Tooltip(
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset.Zero,
    values: PaddingValues = PaddingValues(0.dp),
    shape: CornerBasedShape = MaterialTheme.shapes.medium,
    arrowOffset: Float = .5f,
    onDismissRequest: () -> Unit = {},
    properties: PopupProperties = PopupProperties(focusable = true),
    tipData: TipData,
    withArrow: Boolean
) {

    // Used here only to lift the popup; the shape gets its own arrow size from the default of
    // cornerBasedShapeWithArrow, which is also 10.dp.
    val arrowSize = 10.dp

    // Only the four centred edge alignments get an arrow side; corner alignments, including the
    // TopStart default, give Unknown.
    val arrowSide: ArrowSide = when (alignment) {
        Alignment.TopCenter -> ArrowSide.Top
        Alignment.BottomCenter -> ArrowSide.Bottom
        Alignment.CenterStart -> ArrowSide.Start
        Alignment.CenterEnd -> ArrowSide.End
        else -> ArrowSide.Unknown
    }

    // Shift the popup up to leave room for the arrow
    val calculatedOffset = if (withArrow) {
        IntOffset(
            offset.x,
            offset.y - arrowSize.toPx().roundToInt()
        )
    } else offset

    val alignedOffset = calculatedOffset.applyPadding(values)

    Popup(
        alignment = alignment,
        offset = alignedOffset,
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        BoxWithConstraints(modifier = Modifier.wrapContentSize()) {
            // Passing Unknown when withArrow is false keeps the arrow off the shape even for
            // alignments that have a side.
            Surface(
                shape = cornerBasedShapeWithArrow(
                    shape = shape,
                    side = if (withArrow) arrowSide else ArrowSide.Unknown,
                    arrowOffset = arrowOffset
                )
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = tipData.message.toString(),
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.body1
                    )
                    val linkTitle = tipData.linkTitle
                    // Copying the property into a local lets the null check smart-cast it, so
                    // append receives a non-null String.
                    if (linkTitle != null) {
                        // The row fills the popup width and is clickable across all of it, so a
                        // tap anywhere on that line, not only on the text, invokes
                        // onLinkTitleClick; Arrangement.End pushes the link to the end edge.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    tipData.onLinkTitleClick.invoke()
                                },
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                        append(linkTitle)
                                    }
                                },
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(8.dp),
                                fontSize = 12.sp
                            )
                        }
                    }

                }
            }
        }
    }
}

/**
 * arrowSize is in whole pixels, rounded from 10.dp at the current density, while arrowOffset is a
 * fraction that defaults to 0.5f; inverted is passed on as the shape's inside flag.
 */
@Composable
fun cornerBasedShapeWithArrow(
    shape: CornerBasedShape = MaterialTheme.shapes.medium,
    arrowSize: Int = 10.dp.toPx().roundToInt(),
    side: ArrowSide = ArrowSide.Unknown,
    arrowOffset: Float = .5f,
    inverted: Boolean = false
): RoundedCornerShapeWithArrow {
    return RoundedCornerShapeWithArrow(
        topStart = shape.topStart,
        topEnd = shape.topStart,
        bottomStart = shape.topStart,
        bottomEnd = shape.topStart,
        arrowSize =  arrowSize,
        offset = arrowOffset,
        inside = inverted,
        arrowSide = side
    )
}
