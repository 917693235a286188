/*
 * Groups three Franklin Gothic font files into one family, so text picks a file by weight: Normal,
 * Medium or Bold.
 */
package com.talsalio.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.talsalio.android.theme.R

val gothic = FontFamily(
    Font(R.font.franklin_gothic_book_regular, FontWeight.Normal),
    Font(R.font.franklin_gothic_medium, FontWeight.Medium),
    Font(R.font.franklin_gothic_heavy, FontWeight.Bold)
)
