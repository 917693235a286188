/*
 * Keeps a process-wide registry of component instances keyed by their concrete class and resolves
 * them by requested type. init registers an AppConfig first and then runs the optional block,
 * whose inject calls add more entries. getComponent scans the stored instances in insertion order.
 * It returns the first one whose class, or any interface reachable through its declared
 * interfaces, has the requested canonical name.
 */
package com.talsalio.di.router

import android.content.Context
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.di.Component
import com.talsalio.di.components.AppComponent
import com.talsalio.di.components.AppConfig

object ComponentRouter {
    val DEBUG = false
    private const val TAG = "ComponentRouter"
    /**
     * Insertion-ordered map: injecting a second instance of the same concrete class replaces the
     * first.
     */
    val components: MutableMap<Class<out Component>, Component> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    fun <T : Component> getComponent(clazz: Class<out Component>): T? {
        return components.values.firstOrNull {
            iterateInterfaces(clazz, it.javaClass)
        } as T?
    }

    // Matches the class itself or any interface in its hierarchy against the requested type
    private fun iterateInterfaces(clazz: Class<out Component>, component: Class<Component>): Boolean {
        when {
            // Example: requesting Component for an AppConfig fails here and in checkInterfaces.
            // The recursion then reaches AppComponent, whose first interface is Component.
            component.canonicalName == clazz.canonicalName -> return true
            checkInterfaces(clazz, component) -> return true
            else -> {
                component.interfaces
                    .forEach {
                        @Suppress("UNCHECKED_CAST")
                        if (iterateInterfaces(clazz, it as Class<Component>)) return true
                    }
            }
        }
        return false
    }

    private fun checkInterfaces(clazz: Class<out Component>, component: Class<Component>): Boolean {
        // Compares only the first declared interface; the others are reached by the recursion in
        // iterateInterfaces.
        if (component.interfaces.isEmpty()) return false
        log("klazz name=${component.interfaces.first().canonicalName}")
        return component.interfaces.first().canonicalName == clazz.canonicalName
    }

    private fun log(text: String) {
        if (DEBUG) LogInstrumentation.d(TAG, text)
    }

    fun init(appContext:Context, block: (Initializer.() -> Unit)? = null): ComponentRouter {
        Initializer()
            .apply {
                val config = AppConfig(appContext = appContext)
                inject(config)
                appComponent = config
                block?.invoke(this)
            }
        return this
    }

    class Initializer {
        lateinit var appComponent: AppComponent
        fun inject(component: Component) {
            components[component::class.java] = component
        }
    }
}
