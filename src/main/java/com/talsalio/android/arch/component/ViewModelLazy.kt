package com.talsalio.android.arch.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * A view model of [viewModelClass] from the store [storeProducer] gives, made on first access by
 * [factoryProducer]'s factory or, when it is null, by [ViewModelStoreComponent.defaultViewModelFactory].
 */
fun <VM : ViewModel> ViewModelStoreComponent.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer ?: { defaultViewModelFactory })

/**
 * A view model from this component's own store.
 */
inline fun <reified VM : ViewModel> ViewModelStoreComponent.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = createViewModelLazy(VM::class, { viewModelStore }, factoryProducer)
