package com.talsalio.features

/**
 * Tracks that the user intentionally interacted with the toggle
 */
object ClickedLinkedInToggle : Hit(key = "clicked_linkedin_toggle")
