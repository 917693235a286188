package com.talsalio.features

/**
 *  Tracks that a tag was added from a user tagging group
 */
object TaggedFromGroup : Hit(key = "tag_from_group")
