package com.talsalio.features

/**
 *  Tracks that user saved a post with tags
 */
object SavedWithUserTags : Hit(key = "saved_tagged_post")
