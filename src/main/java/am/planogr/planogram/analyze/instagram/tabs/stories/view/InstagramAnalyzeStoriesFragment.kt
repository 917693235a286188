/*
 * Shows the Instagram stories tab of the analyze screen by inflating its view binding, with no
 * view model and no content loading of its own. The factory stores the contentAllowed flag in the
 * arguments bundle, so instances should be made through newInstance.
 */
package am.planogr.planogram.analyze.instagram.tabs.stories.view

import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.databinding.FragmentAnalyzeIgStoriesBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModel

class InstagramAnalyzeStoriesFragment : AnalyzeTabFragment<FragmentAnalyzeIgStoriesBinding>() {
    /**
     * Returns false unconditionally, whatever the content_allowed argument holds.
     */
    override fun handleContentLoad(): Boolean {
        return false
    }

    companion object Factory {

        /**
         * Creates a new InstagramAnalyzeStoriesFragment.
         *
         * @param contentAllowed shows if the tab display is allowed to load content to it.
         */
        @JvmStatic
        fun newInstance(contentAllowed: Boolean): InstagramAnalyzeStoriesFragment {
            val fragment = InstagramAnalyzeStoriesFragment()
            val bundle = Bundle()
            bundle.putBoolean("content_allowed", contentAllowed)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzeIgStoriesBinding =
        FragmentAnalyzeIgStoriesBinding::inflate

    /**
     * The tab has no view model, so this is null.
     */
    override val viewModel: ViewModel? = null
}
