package com.talsalio.flags.di

import com.talsalio.di.Component
import com.talsalio.flags.Flags

/**
 * Gives the app's feature flags client.
 */
interface FlagsComponent : Component {
    val flags: Flags
}
