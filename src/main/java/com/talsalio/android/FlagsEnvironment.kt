package com.talsalio.android

import com.talsalio.di.components.AppComponent
import com.talsalio.flags.Flags
import com.talsalio.flags.di.FlagsComponent

/**
 * The production flags environment; the key is empty because this build has no flags server.
 */
private const val FLAGS_ENV_ID = "production"
private const val FLAGS_API_KEY = ""

private class FlagsEnvironment(override val flags: Flags) : FlagsComponent

/**
 * Starts the flags client for [visitorId] (no id, as for a signed-out user, gives an
 * anonymous visitor) and wraps it as a component.
 */
fun flagsEnvironmentComponent(app: AppComponent, visitorId: String?): FlagsComponent {
    val flags = Flags(app.appContext)
    flags.initialize(FLAGS_ENV_ID, FLAGS_API_KEY) { builder, _ ->
        if (visitorId.isNullOrEmpty()) builder else builder.withVisitorId(visitorId)
    }
    return FlagsEnvironment(flags)
}
