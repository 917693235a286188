package com.talsalio.android.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zhuinden.eventemitter.EventSource

/**
 * Delivers the values of [source] to [observer] while [owner] is started.
 */
fun <T> observe(source: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) =
    source.observe(owner, observer)

/**
 * Delivers the events of [source] to [observer] while [owner] is started.
 */
fun <T> observe(source: EventSource<T>, owner: LifecycleOwner, observer: Observer<T>) =
    source.observe(owner, observer)
