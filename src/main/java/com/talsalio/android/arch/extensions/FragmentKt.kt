package com.talsalio.android.arch.extensions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar

/**
 * Delivers a value another destination left under savedStateKey in entry backStackEntry, on that
 * entry's resume, then clears it so it arrives once.
 */
fun <T> Fragment.handleNavSavedStateResult(
    backStackEntry: Int,
    savedStateKey: String,
    onResult: (T) -> Unit
) {
    // An empty back stack means no observer is registered and onResult never runs.
    findNavController().currentBackStackEntry ?: return /* Escape early if navController not on backstack */

    val navBackStackEntry =
        findNavController().getBackStackEntry(backStackEntry)
    // This runs on every ON_RESUME. A stored null is never delivered.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME &&
            navBackStackEntry.savedStateHandle.contains(savedStateKey)
        ) {
            navBackStackEntry.savedStateHandle.get<T>(savedStateKey)?.also {
                onResult(it)
                // After the callback the key holds null, so later resumes deliver nothing.
                navBackStackEntry.savedStateHandle[savedStateKey] = null
            }

        }
    }

    navBackStackEntry.lifecycle.addObserver(observer)
    // The entry can outlive this fragment's view, so the observer is dropped when the view is
    // destroyed.
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            navBackStackEntry.lifecycle.removeObserver(observer)
        }
    })

}


/**
 * Finish the current activity on back press if [exitOnBack], else invoke [dispatch] if provided
 *
 * @param [exitOnBack] Whether to finish the current activity on back press
 * @param [dispatch] is the execution block for handling Backpress events
 */
fun Fragment.handleBackPresses(
    exitOnBack: Boolean = true,
    dispatch: (() -> Unit)? = null
) {
    // The callback is always enabled, so every back press is consumed. With exitOnBack false and
    // no dispatch, back does nothing.
    requireActivity().onBackPressedDispatcher.blockEvents(viewLifecycleOwner) {
        when {
            exitOnBack -> requireActivity().finish()
            else -> dispatch?.invoke()
        }
    }
}

/**
 * On Android 13 and up both image and video permissions are needed. Earlier versions check
 * READ_EXTERNAL_STORAGE.
 */
fun Context.hasStorageAccess(): Boolean = if (isAtLeastAndroidT()) {
    val images = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
    val video = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
    images == PackageManager.PERMISSION_GRANTED && video == PackageManager.PERMISSION_GRANTED
} else {
    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}

/**
 * Show a snackbar with the provided configuration
 *
 * @param [root] - The root view for the snackbar to search for the CoordinatorLayout parent
 * @param [anchor] - The view to anchor the snackbar above (Fab / Bottom Navigation)
 * @param [message] - The message to be displayed
 * @param [duration] - The duration of the snackbar
 * @param [action] - The text to be used for the optional snackbar action button
 * @param [onClick] - Lambda function for whenever the action button is pressed
 * @return [Snackbar] - The shown snackbar, which can be used to dismiss it programmatically
 */
fun Fragment.showSnackBar(root: View, anchor: View? = null, message: String, duration: Int = Snackbar.LENGTH_INDEFINITE, action: String? = null, onClick: ((Snackbar) -> Unit)? = null): Snackbar {
    val snack = Snackbar
        .make(root, message, duration)

    // Without action text no button is added and onClick is ignored.
    action?.also {
        snack.setAction(it) {
            onClick?.invoke(snack)
        }
    }

    snack.setAnchorView(anchor)
    snack.show()
    return snack
}

/**
 * Show a snackbar with the provided configuration
 *
 * @param [root] - The root view for the snackbar to search for the CoordinatorLayout parent
 * @param [anchor] - The view to anchor the snackbar above (Fab / Bottom Navigation)
 * @param [message] - The message resource id to be displayed
 * @param [duration] - The duration of the snackbar
 * @param [action] - The text resource id for the optional snackbar action button
 * @param [onClick] - Lambda function for whenever the action button is pressed
 */
fun Fragment.showSnackBar(root: View, anchor: View? = null, @StringRes message: Int, duration: Int = Snackbar.LENGTH_INDEFINITE, @StringRes action: Int? = null, onClick: ((Snackbar) -> Unit)? = null): Snackbar {
    // Without an action id, onClick is dropped.
    return if (action == null) showSnackBar(root, anchor, getString(message), duration)
    else showSnackBar(root, anchor, getString(message), duration, getString(action), onClick)
}

/**
 * Call the provided callback when this fragment's window is in focus
 *
 * @param [callback] - The lambda to invoke when the window for this fragment is in focus
 */
inline fun Fragment.doOnWindowFocusChange(crossinline callback: () -> Unit) {
    // Runs at once if the window already has focus. Otherwise it waits for the first focus gain,
    // then unregisters. With no view, callback never runs.
    if (requireActivity().hasWindowFocus()) {
        callback()
    } else {
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    callback()
                    view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * Set the result code and resultIntent and end the navHost activity
 *
 * @param [resultCode] a non zero integer to signify the result state
 * @param [data] Optional data to be returned to the originating activity / fragment
 */
fun Fragment.finishWith(resultCode: Int, data: Intent = Intent()) {
    // Does nothing when the fragment has no activity.
    activity?.finishWith(resultCode, data)

}

fun isAtLeastAndroidT(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
