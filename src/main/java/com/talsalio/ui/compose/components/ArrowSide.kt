package com.talsalio.ui.compose.components

/**
 * The side of a shape that carries the arrow; [Unknown] draws none.
 */
enum class ArrowSide {
    Unknown,
    Top,
    Bottom,
    Start,
    End
}
