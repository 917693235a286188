/*
 * Draws a full-screen tutorial overlay as a composable function object, and its `invoke` emits the
 * whole layout each time it is composed. The column splits the screen into two halves of equal
 * height. The top half centres a gradient arrow chip next to two uppercased lines of text taken
 * from string resources. The bottom half holds a full-width outlined button, which is the only
 * place the `onDismiss` callback is wired. Text, icon tint and button outline all use the theme's
 * white over transparent or gradient backgrounds.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.ui.compose.gothic
import com.talsalio.android.theme.R as ThemeR
import com.talsalio.ui.resources.R as ResourcesR

internal class TutorialDialogContent(private val onDismiss: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both this row and the box below use `weight(1.0f)` inside a `fillMaxSize` column, so
            // each takes half the height. On an 800dp-tall screen each gets 400dp, and the row
            // centres its content within its half.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chip is 77dp by 50dp, with only the start corners rounded. A 24dp radius is
                // just under half of the 50dp height, so the left edge is nearly a semicircle and
                // the right edge stays square. With no offsets given, `linearGradient` runs from
                // the top-left to the bottom-right of the box.
                Box(
                    modifier = Modifier
                        .width(77.dp)
                        .height(50.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.swipe_gradient_full),
                                    colorResource(id = R.color.swipe_gradient_opacity)
                                )
                            ),
                            shape = RoundedCornerShape(
                                topStart = 24.dp,
                                bottomStart = 24.dp
                            )
                        ),
                    contentAlignment = Alignment.Center,
                ) {

                    // A null `contentDescription` marks the arrow as decorative, so accessibility
                    // services skip it. The tint forces it to white whatever colours the drawable
                    // itself uses.
                    Icon(
                        painter = painterResource(id = ResourcesR.drawable.ic_back_arrow_black_24dp),
                        contentDescription = null,
                        tint = colorResource(id = ThemeR.color.colorWhite),
                    )

                }

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Kotlin's `uppercase()` is locale-invariant, so the casing does not change
                    // with the device language. This primary line is larger and heavier than the
                    // line below it.
                    Text(
                        text = stringResource(id = R.string.swipe_left).uppercase(),
                        style = TextStyle(
                            color = colorResource(id = ThemeR.color.colorWhite),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = gothic,
                            lineHeight = 24.sp,
                        )
                    )

                    // This secondary line is smaller (14sp) and lighter (W300) than the heading
                    // above it, and uses the same `gothic` family and white colour.
                    Text(
                        text = stringResource(id = R.string.for_more_options).uppercase(),
                        style = TextStyle(
                            color = colorResource(id = ThemeR.color.colorWhite),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W300,
                            fontFamily = gothic,
                            lineHeight = 20.sp,
                        )
                    )
                }

            }

            // `TopStart` alignment pins the button to the top of the lower half, so it sits
            // directly beneath the instruction row rather than at the bottom of the screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1.0f),
                contentAlignment = Alignment.TopStart
            ) {
                // The transparent background colour leaves only the 1dp white border visible over
                // the overlay. A click hands control back to the caller through `onDismiss`.
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .align(Alignment.TopStart),
                    border = BorderStroke(
                        1.dp,
                        colorResource(id = ThemeR.color.colorWhite)
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = colorResource(id = ThemeR.color.colorWhite)
                    ),
                    content = { }
                )
            }

        }
    }

}
