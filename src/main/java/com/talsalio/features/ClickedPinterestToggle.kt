package com.talsalio.features

/**
 * Tracks that the user intentionally interacted with the toggle
 */
object ClickedPinterestToggle : Hit(key = "clicked_pinterest_toggle")
