package com.talsalio.features

/**
 *  Tracks that user was actually included in the experiment
 */
object EnrolledInLinkedInBeta : Hit(key = "enrolled_in_linkedin_beta")
