/*
 * Three placement modes that serve as the type of ActionItemSpec.visibility.
 */
package com.talsalio.ui.compose.components

enum class ActionItemMode {
    ALWAYS_SHOW,
    IF_ROOM,
    NEVER_SHOW
}
