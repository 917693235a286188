package com.talsalio.features

/**
 *  Tracks that a tag was added intentionally from search results
 */
object TagAddedFromSearch : Hit(key = "tag_from_search")
