/*
 * Fragment for the Instagram engagement analysis tab that has no view model and only supplies its
 * binding inflater to the base tab fragment.
 */
package am.planogr.planogram.analyze.instagram.tabs.engagement.view

import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.databinding.FragmentAnalyzeIgEngagementBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModel

class InstagramAnalyzeEngagementFragment : AnalyzeTabFragment<FragmentAnalyzeIgEngagementBinding>() {

    companion object Factory {
        @JvmStatic
        fun newInstance(contentAllowed: Boolean): InstagramAnalyzeEngagementFragment = InstagramAnalyzeEngagementFragment().apply {
            arguments = Bundle().apply {
                putBoolean("content_allowed", contentAllowed)
            }
        }

    }

    override val viewModel: ViewModel? = null

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentAnalyzeIgEngagementBinding =
        FragmentAnalyzeIgEngagementBinding::inflate

    /**
     * This tab returns false without doing anything else, while the posts tab notifies its view
     * model and returns true.
     */
    override fun handleContentLoad(): Boolean {
        return false
    }

}
