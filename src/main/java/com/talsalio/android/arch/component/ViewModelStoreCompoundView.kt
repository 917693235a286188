/*
 * Gives a FrameLayout-based view the ViewModelStoreComponent role by forwarding each owner
 * property to its context, which must be a Fragment or a ComponentActivity. Each getter reads
 * context again on every call and dispatches the same way, so nothing is cached. Any other context
 * type throws RuntimeException. Once attached to a window, the view passes its lifecycle owner to
 * onLifecycleOwnerAttached, the hook that subclasses implement.
 */
package com.talsalio.android.arch.component

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Base class for custom views that need access to view model scoped data
 *
 * @param context the context of the containing activity or fragment
 * @param attrs optional view attributes
 */
abstract class ViewModelStoreCompoundView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    ViewModelStoreOwner, ViewModelStoreComponent {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In edit mode with an unsupported context, lifecycleOwner returns null, so the hook is
        // skipped instead of throwing.
        lifecycleOwner?.also(::onLifecycleOwnerAttached)
    }

    /**
     * get the view's context if [Fragment.requireContext] else if a [ComponentActivity] return as is
     */
    fun requireContext(): Context {
        // Binding to Any lets the when test for Fragment, which is not a Context subtype; for a
        // Fragment, its own required context is returned.
        return when (val ctx: Any = context) {
            is Fragment -> ctx.requireContext()
            is ComponentActivity -> ctx
            else -> throw RuntimeException("Unable to determine context")
        }
    }

    /**
     * A Fragment resolves through requireActivity, so this throws when the fragment has no
     * activity.
     */
    override val application: Application
        get() = when (val ctx: Any = context) {
            is Fragment -> ctx.requireActivity().application
            is ComponentActivity -> ctx.application
            else -> throw RuntimeException("Not attached to application implementor")
        }

    override val viewModelStore: ViewModelStore
        get() = when (val ctx: Any = context) {
            is Fragment -> ctx.viewModelStore
            is ComponentActivity -> ctx.viewModelStore
            else -> throw RuntimeException("Not attached to viewModelStore implementor")
        }

    override val lifecycle: Lifecycle
        get() = when (val ctx: Any = context) {
            is Fragment -> ctx.lifecycle
            is ComponentActivity -> ctx.lifecycle
            else -> throw RuntimeException("Not attached to lifecycle implementor")
        }

    /**
     * For a Fragment this is its view lifecycle owner, tied to the fragment's view rather than to
     * the fragment itself.
     */
    override val lifecycleOwner: LifecycleOwner?
        get() = when (val ctx: Any = context) {
            is Fragment -> ctx.viewLifecycleOwner
            is ComponentActivity -> ctx
            else -> if (!isInEditMode) throw RuntimeException("Not attached to lifecycle implementor") else null
        }

    override val savedStateRegistry: SavedStateRegistry
        get() = when (val ctx: Any = context) {
            is Fragment -> ctx.savedStateRegistry
            is ComponentActivity -> ctx.savedStateRegistry
            else -> throw RuntimeException("Not attached to lifecycle implementor")
        }
}
