/*
 * Combines ViewModelStoreOwner and SavedStateRegistryOwner so an implementor gets a default view
 * model factory. That factory is a SavedStateViewModelFactory built from application, this
 * component's stores, and an empty argument bundle.
 */
package com.talsalio.android.arch.component

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

interface ViewModelStoreComponent : ViewModelStoreOwner, SavedStateRegistryOwner {
    val application: Application

    /**
     * Nullable so an implementor can report that it has no owner.
     */
    val lifecycleOwner: LifecycleOwner?

    val defaultViewModelFactory: ViewModelProvider.Factory
        get() = SavedStateViewModelFactory(application = application, this, defaultArgs = bundleOf())

    fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner)

}
