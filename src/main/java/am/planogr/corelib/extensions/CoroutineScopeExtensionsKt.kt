/*
 * Exposes one shared main-thread scope. Cancelling its Job would stop every coroutine launched
 * through uiScope.
 */
@file:JvmName("CoroutineScopeExtensionsKt")

package am.planogr.corelib.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

private val job = Job()
val uiScope = CoroutineScope(Dispatchers.Main + job)
