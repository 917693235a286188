/*
 * Wraps a GetUser use case behind a private constructor and declares no members.
 */
package am.planogr.planogram.feed.settings.view

import am.planogr.planogram.feed.settings.usecases.GetUser

import androidx.lifecycle.ViewModel

class SubscriptionViewModel private constructor(
    private val getUser: GetUser
) : ViewModel()
