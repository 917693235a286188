package com.talsalio.features

/**
 *  Tracks that user was actually included in the experiment
 */
object EnrolledInPinterestBeta : Hit(key = "enrolled_in_pinterest_beta")
