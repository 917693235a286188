/*
 * Gives CommentsPostsFragment a navigate helper that defaults to an empty argument Bundle and
 * prints navigation exceptions instead of throwing them; @JvmOverloads lets Java call it with one
 * argument.
 */
@file:JvmName("CommentsPostFragmentExtensions")

package am.planogr.planogram.comments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

@JvmOverloads
fun CommentsPostsFragment.navigateTo(
    destinationId: Int,
    data: Bundle = bundleOf()
) {
    try {
        findNavController().navigate(destinationId, data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
