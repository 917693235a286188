package com.talsalio.android.arch.extensions

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

/**
 * Obtain or create a [NavHostFragment]
 *
 * @param [navGraphId] Resource ID for a graph to set as the graph associated with this NavHostFragment.
 * If not zero this is added to the arguments for this Fragment
 * @param [containerId] View container for the NavHostFragment
 * @param [args] Arguments to attach to the Fragment, to be restored in onCreate().
 * @param [fragmentTag] If creating a new navHost add it with this tag
 * @return [NavHostFragment]
 */
fun obtainNavHostFragment(fragmentManager: FragmentManager, fragmentTag: String, @IdRes @NavigationRes navGraphId: Int, containerId: Int, args: Bundle?): NavHostFragment {
    // Reuses a NavHostFragment already added under fragmentTag. navGraphId and args only apply
    // when a new one is created.
    return fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment
            ?: NavHostFragment.create(navGraphId, args).also {
                // commitNow adds the fragment before returning, so a later lookup by the same tag
                // finds it.
                fragmentManager.beginTransaction()
                        .add(containerId, it, fragmentTag)
                        .commitNow()
            }
}

/**
 * Extension to simplify getting the current destination ID of a navController
 *
 * @param [fallback] The ID to return should the currentDestination Ref be null
 * @return The ID of the current destination or specified fallback
 */
fun NavController.currentDestinationId(fallback: Int = -1): Int = currentDestination?.id ?: fallback

/**
 * Extension to simplify getting the current destination ID of a navController and Optionally
 * pop the current destination from the backstack
 *
 * @param [popIf] Pop the current destination if its id matches the provided value
 * @param [fallback] The ID to return should the currentDestination Ref be null
 * @return The ID of the current destination or specified fallback
 */
fun NavController.currentDestinationId(popIf: Int? = null, fallback: Int = -1): Int {
    // Pops at most one entry, and only when the current id equals popIf. The id is then read
    // again. The result is the destination after the pop, or fallback if none remains.
    val dest = currentDestinationId(fallback)

    if (popIf != null && dest == popIf)
        if(this is NavHostController) {
            // NavHostController pops go through the instrumentation NavigationController. Other
            // controllers pop directly.
            NavigationController.popBackStack(this)
        } else {
            popBackStack()
        }

    return currentDestinationId(fallback)
}

/**
 * Convenience method for checking if a deeplink is accessible from the current graph
 *
 * @param [uri] The deeplink uri to check for
 * @return True if the current graph contains [uri] otherwise False
 */
fun NavController.hasDeeplink(uri: Uri): Boolean {
    // Reading graph throws if no graph has been set.
    return graph.hasDeepLink(uri)
}

/**
 * Convenience method to check if the current graph has a navigation action linked to the current destination
 *
 * @param [actionId] The id of the action to check for
 * @return True if the current graph has a navigation action that matches this ID for the current destination
 */
fun NavController.canNavigateTo(actionId: Int): Boolean {
    // Returns false when there is no current destination.
    return currentDestination?.getAction(actionId) != null
}
