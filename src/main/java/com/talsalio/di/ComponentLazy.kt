/*
 * Fetches a component from ComponentRouter on first read and keeps it, so later reads skip the
 * lookup.
 */
package com.talsalio.di

import com.talsalio.di.router.ComponentRouter
import kotlin.reflect.KClass

class ComponentLazy<C : Component>(
    private val componentClass: KClass<C>
) : Lazy<C> {
    private var cached: C? = null

    override val value: C
        get() = cached ?: requireNotNull(ComponentRouter.getComponent<C>(componentClass.java)) {
            ComponentNotRegisteredException(componentClass::simpleName)
        }.also { cached = it }

    /**
     * True only after a lookup has returned a component.
     */
    override fun isInitialized() = cached != null
}
