/*
 * Adds helpers to MoreFragment. They reload its items when the active account's type changes,
 * block back presses for the view's lifetime and navigate by destination id without throwing.
 */
@file:JvmName("MoreFragmentExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.more.view.MoreFragment
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.talsalio.android.arch.extensions.blockEvents

/**
 * Uses viewLifecycleOwner, so call it only while the fragment has a view. The observer is removed
 * when that view is destroyed.
 */
internal fun MoreFragment.handleAccountSwitch() {
    SocialAccountManager.activeAccountChanges().observe(viewLifecycleOwner) { event ->
        if (event.typeChanged)
            reloadItems()
    }
}

internal fun MoreFragment.handleBackPress() {
    requireActivity().onBackPressedDispatcher.blockEvents(viewLifecycleOwner)
}

/**
 * JvmOverloads gives Java a one-argument overload that sends an empty Bundle.
 */
@JvmOverloads
internal fun MoreFragment.navigateTo(@IdRes destinationId: Int, data: Bundle = bundleOf()) {
    // Any exception from navigate, such as an unknown destination, is caught and only printed, so
    // navigation failures are silent.
    try {
        findNavController().navigate(destinationId, data)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
