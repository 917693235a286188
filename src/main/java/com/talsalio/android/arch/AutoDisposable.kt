/*
 * Holds Rx subscriptions in one CompositeSubscription and unsubscribes them all when clear is
 * called or when the bound lifecycle reaches onDestroy. clear leaves the container usable, so
 * subscriptions added later are kept until the next clear.
 */
package com.talsalio.android.arch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Collects subscriptions and unsubscribes them on [clear] or when the bound lifecycle is destroyed.
 */
class AutoDisposable : DefaultLifecycleObserver {
    private val subscriptions = CompositeSubscription()

    fun bindTo(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun add(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    fun clear() {
        subscriptions.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        clear()
        // Removing itself ends the binding; bindTo must be called again to watch another
        // lifecycle.
        owner.lifecycle.removeObserver(this)
    }
}

fun Subscription.addTo(autoDisposable: AutoDisposable) = autoDisposable.add(this)
