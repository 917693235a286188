/*
 * Reified helpers that fetch a ViewModel scoped to a fragment or an activity, using
 * BaseViewModelFactory when a creator is given.
 */
package am.planogr.planogram.architecture

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The creator runs only when this owner has no stored T yet, because get returns the existing
 * instance.
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(noinline creator: (() -> T)? = null): T {
    return when (creator) {
        // Without a creator, the provider's default factory must build T itself.
        null -> ViewModelProvider(this)
        else -> ViewModelProvider(this, BaseViewModelFactory(creator))
    }.get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline creator: (() -> T)? = null): T {
    return when (creator) {
        null -> ViewModelProvider(this)
        else -> ViewModelProvider(this, BaseViewModelFactory(creator))
    }.get(T::class.java)
}
