/*
 * Defines the swipe actions and the fixed lists that HashtagGroup picks from. Each action pairs a
 * label string, an icon and its ActionMenuType, and delete also carries a destructive color. Post
 * lists hold copy then insert, and settings lists hold only copy.
 */
@file:JvmName("HashtagGroupKt")

package am.planogr.planogram.hashtags.model

import am.planogr.planogram.R

private val deleteMenu = HashtagSwipeMenu(R.string.delete, R.drawable.ic_delete, ActionMenuType.DELETE, com.talsalio.android.theme.R.color.button_destructive)
private val editMenu = HashtagSwipeMenu(R.string.edit, R.drawable.ic_edit, ActionMenuType.EDIT)
private val copyMenu = HashtagSwipeMenu(R.string.copy, R.drawable.ic_copy, ActionMenuType.COPY)
private val insertMenu = HashtagSwipeMenu(R.string.insert, R.drawable.ic_insert, ActionMenuType.INSERT)

internal val postLegacySwipeMenu = listOf(copyMenu, insertMenu)
internal val postSwipeMenu = listOf(copyMenu, insertMenu)
internal val settingsSwipeMenu = listOf(copyMenu)
internal val settingsLegacySwipeMenu = listOf(copyMenu)
